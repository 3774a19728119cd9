// Stand-in for the azeesoft colour picker's ColorEditDialog.OnColorEditedListener, the "colour edited"
// listener of its colour edit dialog that the app implements (AlphaChangeListener).
// app.weather.ui.ColorPickerDialog calls it with the colour typed into its edit box; this class only
// carries the listener under its real name.
package com.azeesoft.lib.colorpicker;

public final class ColorEditDialog {
    private ColorEditDialog() {
    }

    public interface OnColorEditedListener {
        void onColorEdited(int color);
    }
}
