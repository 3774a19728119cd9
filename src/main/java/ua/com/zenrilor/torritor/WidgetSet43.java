/*
 * A widget provider relying on WeatherWidgetBase; it only names WidgetSet43ConfigureActivity for
 * configuration and adds no views of its own.
 */
package ua.com.zenrilor.torritor;

import android.widget.RemoteViews;

import app.weather.ui.WeatherWidgetBase;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet43 extends WeatherWidgetBase {
    @NotNull
    public final Class<WidgetSet43ConfigureActivity> configureActivity = WidgetSet43ConfigureActivity.class;

    @Override
    @NotNull
    public Class<WidgetSet43ConfigureActivity> getConfigActivityClass() {
        return this.configureActivity;
    }

    @Override
    public void updateSpecificViews(@NotNull RemoteViews views) {
    }
}
