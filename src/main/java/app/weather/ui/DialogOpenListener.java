package app.weather.ui;

import android.view.View;

/**
 * Click listener that shows the color picker dialog it was built with each time its view is
 * tapped.
 */
public final class DialogOpenListener implements View.OnClickListener {
    public final ColorPickerDialog dialog;

    public DialogOpenListener(ColorPickerDialog colorPickerDialog) {
        this.dialog = colorPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.show();
    }
}
