/*
 * Click listener that shows the same prebuilt AlertDialog on every click, so one dialog is reused
 * instead of rebuilt.
 */
package ua.com.zenrilor.torritor;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ShowDialogClickListener implements View.OnClickListener {

    public final AlertDialog dialog;

    public ShowDialogClickListener( AlertDialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick( View view ) {
        dialog.show();
    }
}
