package app.weather.ui;

import com.daimajia.slider.library.Tricks.ViewPagerEx.OnPageChangeListener;

public final class SecondarySelectListener implements OnPageChangeListener {
    public final WidgetConfigActivity model;

    public SecondarySelectListener(WidgetConfigActivity widgetConfigActivity) {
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
        WidgetConfigActivity model = this.model;
        // Selects the content image at the page index; an index outside the array throws.
        model.selectedContent = model.getContentImages()[i];
    }
}
