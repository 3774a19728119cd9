package app.weather.ui;

import com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener;

public final class PresetSelectListener implements OnPageChangeListener {
    public final WidgetConfigActivity model;

    public PresetSelectListener(WidgetConfigActivity widgetConfigActivity) {
        this.model = widgetConfigActivity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        // Selects the background at the page index; an index outside the array throws.
        WidgetConfigActivity model = this.model;
        model.selectedBackground = model.getBackgroundImages()[i];
    }
}
