/*
 * A widget provider relying on WeatherWidgetBase; it only names WidgetSet44ConfigureActivity for
 * configuration and adds no views of its own.
 */
package ua.com.zenrilor.torritor;

import android.widget.RemoteViews;

import app.weather.ui.WeatherWidgetBase;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet44 extends WeatherWidgetBase {
    @NotNull
    public final Class<WidgetSet44ConfigureActivity> configureActivity = WidgetSet44ConfigureActivity.class;

    @Override
    @NotNull
    public Class<WidgetSet44ConfigureActivity> getConfigActivityClass() {
        return this.configureActivity;
    }

    @Override
    public void updateSpecificViews(@NotNull RemoteViews views) {
    }
}
