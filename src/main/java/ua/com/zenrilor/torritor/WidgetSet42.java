/*
 * A widget provider whose behaviour comes from WeatherWidgetBase; it only names
 * WidgetSet42ConfigureActivity as its configuration screen and adds nothing in
 * updateSpecificViews.
 */
package ua.com.zenrilor.torritor;

import android.widget.RemoteViews;

import app.weather.ui.WeatherWidgetBase;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet42 extends WeatherWidgetBase {

    @NotNull
    public final Class<WidgetSet42ConfigureActivity> configureActivity;

    public WidgetSet42() {
        this.configureActivity = WidgetSet42ConfigureActivity.class;
    }

    @Override
    @NotNull
    public Class<WidgetSet42ConfigureActivity> getConfigActivityClass() {
        return this.configureActivity;
    }

    @Override
    public void updateSpecificViews(@NotNull RemoteViews views) {
    }
}
