package app.weather.ui;

import org.jetbrains.annotations.NotNull;

/**
 * Contract for a weather condition that exposes a code, a description and text translation.
 */
public interface WeatherTextSource {
    int getCode();

    @NotNull
    String getDescription();

    @NotNull
    String translate(@NotNull String text);
}
