/*
 * Click listeners shared by all location rows read the location name from the row view's tag and
 * pass it on through MainActivity.instance. select hands the name to the activity's
 * sendStringToService, while delete builds and sends message 18 itself. When there is no activity,
 * both do nothing.
 */
package app.weather.ui

import android.os.Message
import android.os.RemoteException
import android.view.View
import ua.com.zenrilor.torritor.MainActivity

/**
 * The shared click listeners of the location rows. LocationListAdapter tags each view with its
 * location's name, and the name is what DataService matches in messages 10 and 18.
 */
object LocationClickListeners {

    // Makes the row's location the active one (message 10)
    @JvmField
    val select = View.OnClickListener { view ->
        MainActivity.instance?.sendStringToService(view.tag as? String)
    }

    // Deletes the row's location (message 18). As with the other requests, nothing is sent
    // before the service is bound.
    @JvmField
    val delete = View.OnClickListener { view ->
        val activity = MainActivity.instance ?: return@OnClickListener
        val name = view.tag as? String ?: return@OnClickListener
        val messenger = activity.serviceMessenger
        if (messenger == null || !activity.serviceBound) {
            return@OnClickListener
        }

        val msg = Message.obtain(null, 18)
        // replyTo carries the activity's reply messenger, so an answer from the service goes back
        // to the activity.
        msg.replyTo = activity.replyMessenger
        msg.obj = name

        try {
            messenger.send(msg)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
}
