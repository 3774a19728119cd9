package app.weather.ui;

import android.content.SharedPreferences;
import android.graphics.Color;

import com.azeesoft.lib.colorpicker.ColorPickerDialog.OnColorPickedListener;

/**
 * Validates the picked color string before storing its int value in the widget config.
 */
public final class ColorChangeListener implements OnColorPickedListener {
    public final WidgetConfigActivity model;
    public final ColorPickerDialog dialog;

    public ColorChangeListener(WidgetConfigActivity widgetConfigActivity, ColorPickerDialog colorPickerDialog) {
        this.model = widgetConfigActivity;
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onColorPicked(int color, String str) {
        try {
            // Color.parseColor throws on an unparsable string, so the int color is kept only when
            // the string parses.
            Color.parseColor(str);
            model.contentColor = color;
        } catch (Exception unused) {
            // Invalid color: fall back to white and remember it as the last picked color
            model.contentColor = -1;
            ColorPickerDialog colorPickerDialog = dialog;
            // -1 is 0xFFFFFFFF, opaque white, so this stores "#ffffffff".
            String lastColor = String.format("#%08x", -1);
            SharedPreferences.Editor editor = colorPickerDialog.getContext().getSharedPreferences("colpick", 0).edit();
            editor.putString("lastColor", lastColor);
            // commit() writes synchronously, so the preference is saved before the dialog state is
            // updated.
            editor.commit();
            colorPickerDialog.selectedColor = Color.parseColor(lastColor);
            ColorPickerDialog.redraw(colorPickerDialog, 0, 1);
        }
    }
}
