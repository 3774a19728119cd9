/*
 * The configuration screen for WidgetSet41, which returns widget and background key "41", height
 * ratio 1 and the provider class to WidgetConfigActivity.
 */
package ua.com.zenrilor.torritor;

import app.weather.ui.WidgetConfigActivity;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet41ConfigureActivity extends WidgetConfigActivity {

    @NotNull
    public final String widgetKey = "41";
    @NotNull
    public final String backgroundKey = "41";
    /**
     * Ratio 1 is the lowest among sets 11, 41, 42, 43 and 44, which use 4, 1, 2, 3 and 4.
     */
    public final int heightRatio = 1;
    @NotNull
    public final Class<WidgetSet41> widgetClass = WidgetSet41.class;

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
    public Class<WidgetSet41> getWidgetProviderClass() {
        return this.widgetClass;
    }
}
