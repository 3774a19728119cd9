/*
 * Receives a color picked in a color picker dialog and stores it as the widget config activity's
 * content color. When Color.parseColor rejects the color string, it falls back to white instead.
 * It then saves white as lastColor in the colpick preferences, sets it as the dialog's selected
 * color and redraws the dialog.
 */
package app.weather.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.azeesoft.lib.colorpicker.ColorPickerDialog.OnColorPickedListener;

public final class ColorChangeListener implements OnColorPickedListener {
    public final WidgetConfigActivity owner;
    public final ColorPickerDialog dialog;

    public ColorChangeListener(WidgetConfigActivity widgetConfigActivity, ColorPickerDialog colorPickerDialog) {
        this.owner = widgetConfigActivity;
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onColorPicked(int color, String str) {
        try {
            // The parse only checks the string; its result is dropped, and the int color is what
            // gets stored.
            Color.parseColor(str);
            owner.contentColor = color;
        } catch (Exception unused) {
            // Invalid color: fall back to white and remember it as the last picked color
            owner.contentColor = Color.WHITE;
            // This stores "#ffffffff".
            String lastColor = String.format("#%08x", Color.WHITE);
            SharedPreferences.Editor editor = dialog.getContext().getSharedPreferences("colpick", Context.MODE_PRIVATE).edit();
            editor.putString("lastColor", lastColor);
            // commit writes synchronously, so the saved value is in place before the dialog is
            // updated.
            editor.commit();
            dialog.selectedColor = Color.parseColor(lastColor);
            ColorPickerDialog.redraw(dialog, 0, 1);
        }
    }
}
