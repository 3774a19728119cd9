/*
 * Stores the color chosen in the library's color picker dialog as the config activity's bgColor;
 * the string argument is ignored.
 */
package app.weather.ui;

public final class AlphaValueListener implements com.azeesoft.lib.colorpicker.ColorPickerDialog.OnColorPickedListener {
  public final WidgetConfigActivity owner;

  public AlphaValueListener(WidgetConfigActivity owner) {
    this.owner = owner;
  }

  @Override
  public final void onColorPicked(int i, String s) {
    this.owner.bgColor = i;
  }
}
