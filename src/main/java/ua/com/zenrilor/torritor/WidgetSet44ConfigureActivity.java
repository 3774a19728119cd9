/*
 * The configuration screen for WidgetSet44, which hands WidgetConfigActivity widget and background
 * key "44", height ratio 4 and the provider class.
 */
package ua.com.zenrilor.torritor;

import app.weather.ui.WidgetConfigActivity;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet44ConfigureActivity extends WidgetConfigActivity {

    @NotNull
    public final String widgetKey = "44";
    /**
     * Set 11's configuration returns this same background key and height ratio, so the two differ
     * only in widget key and provider class.
     */
    @NotNull
    public final String backgroundKey = "44";
    public final int heightRatio = 4;
    @NotNull
    public final Class<WidgetSet44> widgetClass = WidgetSet44.class;

    @Override
    @NotNull
    public String getBackgroundKey() {
        return this.backgroundKey;
    }

    @Override
    public int getHeightRatio() {
        return this.heightRatio;
    }

    @Override
    @NotNull
    public String getWidgetKey() {
        return this.widgetKey;
    }

    @Override
    @NotNull
    public Class<WidgetSet44> getWidgetProviderClass() {
        return this.widgetClass;
    }
}
