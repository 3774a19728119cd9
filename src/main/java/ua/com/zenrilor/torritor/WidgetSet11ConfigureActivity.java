/*
 * The configuration screen for WidgetSet11, which hands WidgetConfigActivity its fixed keys,
 * height ratio and provider class through the overridden getters.
 */
package ua.com.zenrilor.torritor;

import app.weather.ui.WidgetConfigActivity;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet11ConfigureActivity extends WidgetConfigActivity {

    @NotNull
    public final String widgetKey = "11";
    /**
     * Unlike the widget key, the background key is "44", the same value
     * WidgetSet44ConfigureActivity uses, and both also return height ratio 4.
     */
    @NotNull
    public final String backgroundKey = "44";
    public final int heightRatio = 4;
    @NotNull
    public final Class<WidgetSet11> widgetClass = WidgetSet11.class;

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
    public Class<WidgetSet11> getWidgetProviderClass() {
        return this.widgetClass;
    }
}
