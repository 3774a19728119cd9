/*
 * A widget provider built on WeatherWidgetBase that names WidgetSet41ConfigureActivity for
 * configuration and, unlike the other sets here, switches to small hourly and daily item layouts
 * on each update.
 */
package ua.com.zenrilor.torritor;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import app.weather.ui.WeatherWidgetBase;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet41 extends WeatherWidgetBase {
    @NotNull
    public final Class<WidgetSet41ConfigureActivity> configureActivity = WidgetSet41ConfigureActivity.class;

    @Override
    @NotNull
    public Class<WidgetSet41ConfigureActivity> getConfigActivityClass() {
        return this.configureActivity;
    }

    @Override
    public void updateSpecificViews(@NotNull RemoteViews views) {
    }

    @Override
    public void onUpdate(@NotNull Context context, @NotNull AppWidgetManager appWidgetManager, @NotNull int[] appWidgetIds) {
        // Both layouts are assigned before super.onUpdate, so the inherited update already sees
        // them when it runs.
        hourlyItemLayout = R.layout.widget_component_hourly_item_small;
        dailyItemLayout = R.layout.widget_component_daily_item_small;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
