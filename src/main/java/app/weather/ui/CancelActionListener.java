/*
 * Runs the stored Kotlin function whenever the dialog it is attached to is cancelled, whichever
 * dialog that is.
 */
package app.weather.ui;

import android.content.DialogInterface;

public final class CancelActionListener implements DialogInterface.OnCancelListener {
    public final kotlin.jvm.functions.Function0 action;

    public CancelActionListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.action.invoke();
    }
}
