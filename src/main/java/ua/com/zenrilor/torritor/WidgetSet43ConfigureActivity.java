/*
 * The configuration screen for WidgetSet43, which hands WidgetConfigActivity widget and background
 * key "43", height ratio 3 and the provider class.
 */
package ua.com.zenrilor.torritor;

import app.weather.ui.WidgetConfigActivity;

import org.jetbrains.annotations.NotNull;

public final class WidgetSet43ConfigureActivity extends WidgetConfigActivity {

    @NotNull
    public final String widgetKey = "43";
    @NotNull
    public final String backgroundKey = "43";
    /**
     * The ratio 3 sits between set 42's 2 and set 44's 4.
     */
    public final int heightRatio = 3;
    @NotNull
    public final Class<WidgetSet43> widgetClass = WidgetSet43.class;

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
    public Class<WidgetSet43> getWidgetProviderClass() {
        return this.widgetClass;
    }
}
