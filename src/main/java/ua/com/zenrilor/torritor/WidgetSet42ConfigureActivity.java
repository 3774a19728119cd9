/*
 * The configuration screen for WidgetSet42, which hands WidgetConfigActivity widget and background
 * key "42", height ratio 2 and the provider class.
 */
package ua.com.zenrilor.torritor;

import app.weather.ui.WidgetConfigActivity;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet42ConfigureActivity extends WidgetConfigActivity {

    @NotNull
    public final String widgetKey = "42";
    /**
     * The widget and background keys are equal here, as in sets 41, 43 and 44, but not in set 11.
     */
    @NotNull
    public final String backgroundKey = "42";
    public final int heightRatio = 2;
    @NotNull
    public final Class<WidgetSet42> widgetClass = WidgetSet42.class;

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
    public Class<WidgetSet42> getWidgetProviderClass() {
        return this.widgetClass;
    }
}
