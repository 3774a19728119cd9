/*
 * Click handler that shows the color picker dialog it was built with each time its view is tapped.
 */
package app.weather.ui;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {
  public final ColorPickerDialog dialog;

  public ShowDialogClickListener(ColorPickerDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    this.dialog.show();
  }
}
