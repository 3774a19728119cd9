/*
 * A page-change listener that, on page selection, stores the background image at that page index
 * as the widget config activity's selected background. Scroll callbacks are ignored.
 */
package app.weather.ui;

import com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener;

public final class PresetSelectListener implements OnPageChangeListener {
    public final WidgetConfigActivity owner;

    public PresetSelectListener(WidgetConfigActivity widgetConfigActivity) {
        this.owner = widgetConfigActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // The page index must fall within the background image array, or the lookup throws.
        this.owner.selectedBackground = this.owner.getBackgroundImages()[i];
    }
}
