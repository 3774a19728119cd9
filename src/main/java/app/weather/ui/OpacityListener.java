/*
 * Applies an opacity chosen in the opacity picker to the color currently shown as the preview
 * background, using ColorPickerDialog.updateColor.
 */
package app.weather.ui;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import com.azeesoft.lib.colorpicker.OpacityPicker;

public final class OpacityListener implements OpacityPicker.OnOpacityPickedListener {
  public final ColorPickerDialog owner;

  public OpacityListener(ColorPickerDialog owner) {
    this.owner = owner;
  }

  @Override
  public final void onPicked(int opacity) {
    LinearLayout previewLayout = this.owner.previewLayout;
    Drawable background = previewLayout != null ? previewLayout.getBackground() : null;
    // Only a ColorDrawable background has a color that can be read. With no preview layout, or any
    // other kind of background, the pick is ignored.
    ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
    if (colorDrawable != null) {
      int color = colorDrawable.getColor();
      // canUpdateHexVal decides, for this one update only, whether the hex field is rewritten. It
      // is then set back to true, so later picks update the hex field again.
      boolean updateHex = this.owner.opacityPicker != null ?
                  this.owner.opacityPicker.canUpdateHexVal :
                  false;
      ColorPickerDialog.updateColor(this.owner, color, opacity, updateHex);
      if (this.owner.opacityPicker != null) {
        this.owner.opacityPicker.setCanUpdateHexVal(true);
      }
    }

  }
}
