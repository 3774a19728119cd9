/*
 * A no-argument function that clears the shared WeatherIconProvider instance. When the settings
 * context is a main activity bound to its service, it also sends a message with what 25 and the
 * activity's reply messenger, then asks the activity to pull data again. A RemoteException from
 * the send is printed, and the pull request is skipped.
 */
package app.weather.ui;

import android.content.Context;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ua.com.zenrilor.torritor.MainActivity;
import ua.com.zenrilor.torritor.Settings;

public final class FlushForecastAction extends Lambda implements Function0 {
    public final Settings settings;

    public FlushForecastAction(Settings settings) {
        super(0);
        this.settings = settings;
    }

    @Override
    public Object invoke() {
        // This is cleared before the service check, so it happens even when no message is sent.
        WeatherIconProvider.instance = null;
        Context context = this.settings.getContext();
        if (!(context instanceof MainActivity)) {
            // Any other context type is treated like a missing activity, which skips the flush.
            context = null;
        }
        MainActivity mainActivity = (MainActivity) context;
        if (!(mainActivity == null || mainActivity.serviceMessenger == null || !mainActivity.serviceBound)) {
            Log.d("Main", "Flushing weather forecast");
            Message obtain = Message.obtain(null, 25);
            obtain.replyTo = mainActivity.replyMessenger;
            try {
                Messenger serviceMessenger = mainActivity.serviceMessenger;
                if (serviceMessenger != null) {
                    serviceMessenger.send(obtain);
                }
                // This runs only when the send above returns without throwing.
                mainActivity.requestDataPull();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}
