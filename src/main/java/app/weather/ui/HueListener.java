/*
 * Redraws the saturation/value picker for a newly picked hue and shows that hue in the label.
 */
package app.weather.ui;

import com.azeesoft.lib.colorpicker.HuePicker;

public final class HueListener implements HuePicker.OnHuePickedListener {
  public final ColorPickerDialog owner;

  public HueListener(ColorPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onPicked(float hue) {
    if (this.owner.satValPicker != null) {
      this.owner.satValPicker.refreshSatValPicker(hue);
    }

    if (this.owner.hueLabel != null) {
      // The int cast truncates, so 212.7 is shown as "H: 212 °".
      this.owner.hueLabel.setText("H: " + (int) hue + " \u00b0");
    }

  }
}
