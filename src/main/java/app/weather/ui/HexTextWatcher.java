/*
 * Keeps the color picker dialog in step with its hex text field. Each edit is parsed as a color
 * and applied, unless the dialog has set skipHexUpdate, which suppresses exactly one edit and is
 * then cleared.
 */
package app.weather.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class HexTextWatcher
    implements TextWatcher {
  public final ColorPickerDialog owner;

  @Override
  public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(@NotNull CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(@NotNull Editable s) {
    if (!owner.skipHexUpdate) {
      String hex = s.toString();
      try {
        // Incomplete input such as "12F" makes parseColor throw; the catch logs it and the current
        // color stays unchanged.
        int color = Color.parseColor("#" + hex);
        // Without a visible opacity picker the alpha byte of an 8-digit hex is dropped.
        if (owner.opacityPicker.getVisibility() != View.VISIBLE && hex.length() == 8) {
          color = Color.parseColor("#" + hex.substring(2));
        }
        owner.applyColor(color, false);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      // The flag is reset here, so only the text change immediately after it was set is ignored.
      owner.skipHexUpdate = false;
    }
  }

  public HexTextWatcher(ColorPickerDialog owner) {
    this.owner = owner;
  }
}
