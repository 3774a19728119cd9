/*
 * Passes a color chosen in the saturation/value picker to ColorPickerDialog.updateColor along with
 * the current opacity, which is 0 when there is no opacity picker.
 */
package app.weather.ui;

import com.azeesoft.lib.colorpicker.SatValPicker;

public final class SatValListener implements SatValPicker.OnColorSelectedListener {
  public final ColorPickerDialog owner;

  public SatValListener(ColorPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onColorSelected(int color, String hex) {
    int opacity = this.owner.opacityPicker != null ?
                  this.owner.opacityPicker.getProgress() :
                  0;
    // canUpdateHexVal applies to this update only. It is reset to true afterwards, so the next
    // selection rewrites the hex field unless it is cleared again.
    boolean updateHex = this.owner.satValPicker != null ?
                this.owner.satValPicker.canUpdateHexVal :
                false;
    ColorPickerDialog.updateColor(this.owner, color, opacity, updateHex);
    if (this.owner.satValPicker != null) {
      this.owner.satValPicker.setCanUpdateHexVal(true);
    }

  }
}
