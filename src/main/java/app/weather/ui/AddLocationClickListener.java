/*
 * Handles a tap that adds a location's last lookup result. If the activity's service is bound, it
 * sends a message with what 16 that carries the result and the activity's reply messenger. It then
 * passes the result's name to the service as a string, shows a confirmation snackbar and hides the
 * tapped view. The activity is read through its static instance field, so when there is no
 * activity the message and the string steps are skipped but the confirmation still appears.
 */
package app.weather.ui;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import ua.com.zenrilor.torritor.Location;
import ua.com.zenrilor.torritor.LocationResult;
import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.R;

public final class AddLocationClickListener implements View.OnClickListener {
    public final Location location;

    public AddLocationClickListener(Location location) {
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        // A location with no result yet makes the tap do nothing.
        LocationResult lastResult = this.location.lastResult;
        if (lastResult != null) {
            MainActivity instance = MainActivity.instance;
            // Sending needs an activity, a service messenger and a bound service. If any is
            // missing, the send is skipped and flow goes straight to the name step.
            if (!(instance == null || instance.serviceMessenger == null || !instance.serviceBound)) {
                Message msg = Message.obtain(null, 16);
                msg.replyTo = instance.replyMessenger;
                msg.obj = lastResult;
                try {
                    Messenger serviceMessenger = instance.serviceMessenger;
                    if (serviceMessenger != null) {
                        serviceMessenger.send(msg);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    // The add failed, so no success is shown and the button stays.
                    return;
                }
            }
            // The static instance is read again because the block above may have been skipped. A
            // null activity skips only the name step, not the snackbar.
            MainActivity activity = MainActivity.instance;
            if (activity != null) {
                activity.sendStringToService(lastResult.name);
            }
            Snackbar.make(view, R.string.location_added, Snackbar.LENGTH_LONG).show();
            // Hidden, so the view cannot be tapped again for this result.
            view.setVisibility(View.GONE);
        }
    }
}
