package app.weather.ui;

import m.d.a.a.k.c.h;

public final class PresetSelectListener implements h {
    public final WidgetConfigActivity model;

    public PresetSelectListener(WidgetConfigActivity widgetConfigActivity) {
        this.model = widgetConfigActivity;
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
        WidgetConfigActivity model = this.model;
        model.selectedBackground = model.getBackgroundImages()[i];
    }
}
