/*
 * Dismisses the clicked dialog and then runs the stored Kotlin function, so the action follows
 * dismissal for any button.
 */
package app.weather.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final kotlin.jvm.functions.Function0 action;

    public DismissDialogListener(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.action.invoke();
    }
}
