// Stand-in for the azeesoft colour picker's ColorPickerDialog.OnColorPickedListener, the "colour picked"
// listener that the app implements (AlphaValueListener, ColorChangeListener). The dialog itself is stood in
// by app.weather.ui.ColorPickerDialog, which calls it with the picked colour (ARGB) and its hex text
// "#aarrggbb" when the user presses Pick; this class only carries the listener under its real name.
package com.azeesoft.lib.colorpicker;

public final class ColorPickerDialog {
    private ColorPickerDialog() {
    }

    public interface OnColorPickedListener {
        void onColorPicked(int color, String hexVal);
    }
}
