package app.weather.ui;

import m.d.a.a.k.c.h;

public final class PresetSelectListener implements h {
    public final WidgetConfigActivity owner;

    public PresetSelectListener(WidgetConfigActivity widgetConfigActivity) {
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
        // Selects the background at the page index; an index outside the array throws.
        this.owner.selectedBackground = this.owner.getBackgroundImages()[i];
    }
}
