/*
 * Shared stateless click listener that cancels the dialog whichever button was pressed, which also
 * fires the dialog's cancel listener.
 */
package app.weather.ui;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
