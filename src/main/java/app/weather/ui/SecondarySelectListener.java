package app.weather.ui;

import m.d.a.a.k.c.h;

public final class SecondarySelectListener implements h {
    public final WidgetConfigActivity owner;

    public SecondarySelectListener(WidgetConfigActivity widgetConfigActivity) {
        this.owner = widgetConfigActivity;
    }

    @Override
    public void a(int i, float f, int i2) {
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void c(int i) {
        // Selects the content image at the page index; an index outside the array throws.
        this.owner.selectedContent = this.owner.getContentImages()[i];
    }
}
