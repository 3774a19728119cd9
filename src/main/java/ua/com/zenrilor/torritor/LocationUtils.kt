/*
 * Helps the Settings location row. getActivity walks a context's ContextWrapper chain down to the
 * first Activity. showLocationDialog explains the need in a warning dialog whose OK asks for
 * coarse location with the caller's request code, so the answer reaches that activity's permission
 * callback.
 */
package ua.com.zenrilor.torritor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import app.weather.ui.CancelDialogListener

/**
 * The location-permission row in Settings.
 */
object LocationUtils {
    /**
     * The activity behind a view's context, or null when there is none.
     */
    fun getActivity(context: Context?): Activity? {
        var ctx = context

        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                return ctx
            }
            // Each step unwraps one layer; reaching a context that is not a ContextWrapper ends
            // the walk with null.
            ctx = ctx.baseContext
        }

        return null
    }

    /**
     * Explains why the location is needed; OK asks for the permission with requestCode.
     */
    fun showLocationDialog(activity: Activity?, requestCode: Int) {
        // A null activity, as getActivity may return, shows no dialog.
        if (activity == null) {
            return
        }

        val params = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
        val builder = AlertDialog.Builder(activity)

        builder.setTitle(activity.resources.getString(R.string.warning))
        builder.setMessage(activity.resources.getString(R.string.location_perm_explan))
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setCancelable(true)
        builder.setNegativeButton(activity.resources.getString(R.string.cancel), CancelDialogListener.INSTANCE)
        builder.setPositiveButton(activity.resources.getString(R.string.ok)) { dialog, _ ->
            dialog.dismiss()
            ActivityCompat.requestPermissions(activity, params, requestCode)
        }
        builder.create().show()
    }
}
