/*
 * Forwards a color edited in the library's color edit dialog to the owning ColorPickerDialog,
 * calling applyColor with true, whereas the hex watcher passes false.
 */
package app.weather.ui;

public final class AlphaChangeListener implements com.azeesoft.lib.colorpicker.ColorEditDialog.OnColorEditedListener {
  public final ColorPickerDialog owner;

  public AlphaChangeListener(ColorPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onColorEdited(int color) {
    this.owner.applyColor(color, true);
  }
}
