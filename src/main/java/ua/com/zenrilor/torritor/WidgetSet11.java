/*
 * A home-screen widget provider whose behaviour comes from WeatherWidgetBase; it only names
 * WidgetSet11ConfigureActivity as its configuration screen and adds nothing in
 * updateSpecificViews.
 */
package ua.com.zenrilor.torritor;

import android.widget.RemoteViews;

import app.weather.ui.WeatherWidgetBase;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet11 extends WeatherWidgetBase {

    @NotNull
    public final Class<WidgetSet11ConfigureActivity> configureActivity;

    public WidgetSet11() {
        this.configureActivity = WidgetSet11ConfigureActivity.class;
    }

    @Override
    @NotNull
    public Class<WidgetSet11ConfigureActivity> getConfigActivityClass() {
        return this.configureActivity;
    }

    @Override
    public void updateSpecificViews(@NotNull RemoteViews views) {
    }
}
