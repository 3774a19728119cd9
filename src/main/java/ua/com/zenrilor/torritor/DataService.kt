/*
 * Runs a service that passes weather data from a LocationManager to clients bound through
 * Messengers, and that an alarm also starts in the background. Clients send numbered Message
 * objects to ClientHandler through the binder from onBind. These register reply messengers,
 * request refreshes and edit the locations list. registerRefreshCallbacks links LocationManager
 * events to send methods, which broadcast through sendToClients. Each onStartCommand reschedules
 * the alarm, and a background start takes a wake lock and reinitializes. startRefresh then stops
 * that run once LocationManager's child jobs finish, and onDestroy saves locations and updates
 * widgets before cancelling both scopes.
 */
package ua.com.zenrilor.torritor

import android.Manifest
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.PowerManager
import android.os.RemoteException
import android.util.Log
import app.weather.ui.LocationEqualsFilter
import app.weather.ui.LocationManager
import app.weather.ui.SameLocationPredicate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataService: CoroutineScope, Service() {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. In this class the scope
     * is cancelled only at the end of the onDestroy block.
     */
    override val coroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Set only by a background start in onStartCommand. It decides whether startRefresh stops the
     * service.
     */
    internal var _inBackground = false
    /**
     * Guards registerRefreshCallbacks so each event gets one subscription, however often clients
     * register.
     */
    private var _subscribed = false
    /**
     * Reply messengers of registered clients: added on code 1, removed on code 2 or when a send
     * fails. Duplicates are not checked, so a client that registers twice gets every broadcast
     * twice.
     */
    private val _clients = ArrayList<Messenger>()
    /**
     * Its binder is what onBind returns, so all bound clients share this one handler.
     */
    private val _clientMessenger = Messenger(ClientHandler())
    internal val locationManager = LocationManager(this)

    /**
     * Created on first use. A partial wake lock keeps the CPU running with the screen off during a
     * background refresh.
     */
    val wakeLock: PowerManager.WakeLock by lazy {
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        powerManager.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")
    }

    fun registerRefreshCallbacks() {
        // A repeated call only reruns initialize, so the handlers below are never registered a
        // second time.
        if (_subscribed) return locationManager.initialize()
        _subscribed = true
        locationManager.subscribe("current_conditions_refreshed") { sendCurrentConditions() }

        locationManager.subscribe("hourly_forecast_refreshed") {
            val location = locationManager.getActiveLocation()
            // Sent only when the active location already holds an hourly forecast; otherwise the
            // event is dropped.
            if (location != null && location.hasHourlyForecast()) {
                val msg = Message.obtain(null, 8, location.hourlyForecast)
                sendToClients(msg)
            }
        }

        locationManager.subscribe("daily_forecast_refreshed") { sendDailyForecast() }

        locationManager.subscribe("active_location_changed") { sendActiveLocation() }

        locationManager.subscribe("initialized") { sendDataReady() }

        // Clients are told first, then startRefresh waits for pending jobs and may end a
        // background run.
        locationManager.subscribe("no_locations") { sendNoLocations(); startRefresh() }

        locationManager.subscribe("current_location_changed") {
            val location: LocationResult? = locationManager.getAutoLocation()
            if (location != null) {
                val msg = Message.obtain(null, 22, location)
                sendToClients(msg)
            }
        }

        // Triggered once initialization has ended
        locationManager.subscribe("init_end") { startRefresh() }

        // Called after every subscription so that handlers exist before any event that
        // initialization raises.
        locationManager.initialize()
    }

    fun sendToClients(msg: Message){
        // Counts down from the end so that removeAt(i) on a failed client doesn't shift indexes
        // still to visit. Example: with 3 clients and client 1 failing, indexes 2, 1, 0 are
        // visited and the list shrinks to 2 without skipping client 0.
        var i = _clients.size
        while (--i >= 0){
            // Each client gets a fresh copy, so msg itself is never sent and stays usable for the
            // next client.
            val message = Message()
            message.copyFrom(msg)

            try {
                _clients[i].send(message)
            } catch (e: RemoteException){
                e.printStackTrace()
                _clients.removeAt(i)
            }
        }
    }

    private fun sendDataReady(){
        Log.d("DataService", "Send DATA_READY")
        // ClientHandler also sends code 19 directly to a client that registers after
        // initialization.
        val msg = Message.obtain(null, 19)
        sendToClients(msg)
    }

    private fun sendNoLocations() {
        Log.d("DataService", "Send NO_LOCATIONS")
        val msg = Message.obtain(null, 20)
        sendToClients(msg)
    }

    private fun sendActiveLocation(){
        Log.d("DataService", "Sending new active location")
        // With no active location nothing is sent.
        val location: LocationResult? = locationManager.getActiveLocation()
        if (location != null) {
            val msg = Message.obtain(null, 14, location)
            sendToClients(msg)
        }
    }

    private fun sendCurrentConditions() {
        Log.d("DataService", "Current conditions refreshed")
        val location = locationManager.getActiveLocation()
        if (location != null){
            // Missing data is only logged; no message goes out for this event.
            if (!location.hasCurrentConditions()) {
                Log.e("DataService", "Current conditions error -empty data")
                return
            }
            val msg = Message.obtain(null, 7, location.currentConditions)
            sendToClients(msg)
        }
    }

    private fun sendDailyForecast() {
        val location = locationManager.getActiveLocation()
        if (location != null && location.hasDailyForecast()) {
            val msg = Message.obtain(null, 9, location.dailyForecast)
            sendToClients(msg)
        }
    }

    private fun sendLocationsList() {
        Log.d("DataService", "Sending locations list")
        // Broadcast after every delete request (code 18) and on request code 12.
        val msg = Message.obtain(null, 13, locationManager.mLocations)
        sendToClients(msg)
    }

    /**
     * Joins every child job of locationManager's context, so the service only stops once initialization work
     * has finished. It stops itself only for an alarm-started background run, which then goes
     * through onDestroy to save and release the wake lock.
     */
    private fun startRefresh() = launch {
        // Wait for the jobs started during initialization
        locationManager.coroutineContext[Job]?.children?.forEach { it.join() }
        // A run that clients started keeps going; only alarm-started runs stop here.
        if (_inBackground) stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return _clientMessenger.binder
    }

    override fun onCreate(){
        Log.e("DataService", "START")
    }

    override fun onDestroy() {
       // Saving runs on the IO dispatcher inside the service's own scope, which is cancelled only
       // near the end of this same block.
       launch(Dispatchers.IO) {
           locationManager.saveLocations()

           // Notifications and widgets are updated on the main thread and only after saveLocations
           // has returned.
           withContext(Dispatchers.Main) {
               updateNotificationsAndWidgets()
           }

           locationManager.coroutineContext.cancel()
           delay(200)
           // Cancelling its own scope marks this coroutine cancelled, but the lines after it have
           // no suspension point, so they still run: the wake lock is released and the stop is
           // logged.
           this@DataService.coroutineContext.cancel()
           if (wakeLock.isHeld)
               wakeLock.release()
           Log.e("DataService", "STOP")
       }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start, bound or alarm-driven, sets the next alarm one update interval ahead.
        // FLAG_CANCEL_CURRENT replaces any pending one.
        scheduleAlarm( applicationContext, true )
        if (intent != null) {
            val startedInBackground = intent.getBooleanExtra("inbackground", false)

            if (startedInBackground) {
                _inBackground = true

                if (!wakeLock.isHeld)
                    // The timeout frees the lock after 5 × 60000 ms = 300000 ms, five minutes,
                    // even if onDestroy never runs.
                    wakeLock.acquire(5 * 60000L)

                // Clearing initialized makes registerRefreshCallbacks load data again through
                // initialize instead of reusing what is in memory.
                locationManager.initialized = false
                registerRefreshCallbacks()
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun updateNotificationsAndWidgets() {
       // Both schedulers get withDelay false; called from onDestroy after locations are saved.
       NotificationService.scheduleAlarm(applicationContext, false)
       AlertService.scheduleAlarm(applicationContext, false)
       MainActivity.notifyWidgets(applicationContext)
    }


    companion object {
        @JvmOverloads
        fun scheduleAlarm(context: Context, withDelay: Boolean, flags: Int = PendingIntent.FLAG_CANCEL_CURRENT) {
            // Schedule next run
            val serviceIntent = Intent( context, DataService::class.java ).apply {
                setPackage( context.packageName )
                // onStartCommand reads this extra to treat the start as a background run.
                putExtra("inbackground", true )
            }

            // Request code 1 and this intent identify one alarm slot, so each call replaces or
            // reuses the earlier PendingIntent, depending on flags.
            val pendingIntent = PendingIntent.getService( context, 1,
                serviceIntent, flags )

            // A false withDelay makes the alarm fire immediately.
            val delay = if( withDelay ) LocationManager.getUpdateIntervalMs( context ) else 0

            // If the service is unavailable the safe calls below make scheduling a no-op.
            val alarmManager = context.getSystemService( Context.ALARM_SERVICE) as? AlarmManager
            // From KitKat, set is inexact, so setExact keeps the interval; before KitKat, set is
            // already exact.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                // RTC_WAKEUP uses wall-clock time and wakes the device. With an interval of 900000
                // ms the alarm fires at now plus 15 minutes.
                alarmManager?.setExact( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent )
            } else {
                alarmManager?.set( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, pendingIntent )
            }
        }
    }

    // Process messages from other parts of the app
    internal inner class ClientHandler: Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what){
                1 -> {
                    // The reply messenger is stored before any answer, so it also receives later
                    // broadcasts.
                    _clients.add(msg.replyTo)
                    Log.d("DataService", "Registering client")

                    // If the manager is already initialized, only this client gets code 19.
                    // Otherwise initialization starts, and its initialized event reaches every
                    // client through sendDataReady.
                    if(locationManager.initialized)
                        try {
                            msg.replyTo.send( Message.obtain(null, 19) )
                        } catch (e: RemoteException){
                            // A client whose first send fails is dropped at once.
                            _clients.remove(msg.replyTo)
                        }
                    else
                        registerRefreshCallbacks()
                }
                2 -> {
                    Log.d("DataService", "Unregistering client")
                    _clients.remove(msg.replyTo)
                }

                4 -> {
                    Log.d("DataService", "Request for current conditions")
                    locationManager.refreshWeather( 1 )
                }

                5 -> {
                    Log.d("DataService", "Request for hourly forecast")
                    locationManager.refreshWeather( 2 )
                }

                6 -> {
                    Log.d("DataService", "Request for daily forecast")
                    locationManager.refreshWeather( 4 )
                }

                15 -> {
                    Log.d("DataService", "Request for autolocation")
                    locationManager.requestDeviceLocation()
                }

                // Location permission granted
                23 -> {
                    // Device location is requested only if coarse location permission is held at
                    // this moment.
                    if (LocationManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, locationManager.mContext)) {
                        locationManager.requestDeviceLocation()
                    }
                    super.handleMessage(msg)
                }

                16 -> {
                    if (msg.obj != null) {
                        Log.d("DataService", "Adding new location")
                        // An obj that is not a LocationResult is ignored and nothing is sent.
                        val location = msg.obj as? LocationResult
                        if (location != null) {
                            Log.d("Util", "Adding new location to the list")
                            // Entries the predicate matches are removed first, so adding a known
                            // location again replaces it instead of duplicating it.
                            locationManager.mLocations.removeAll (SameLocationPredicate(location))
                            locationManager.mLocations.add(location)
                            locationManager.locationsChanged = true
                            // Only the location's key is sent, in arg1; arg2 is 0.
                            sendToClients(Message.obtain(null, 17, location.key, 0 ))
                        }
                    }
                }

                11 -> {
                    Log.d("DataService", "Request for active location")
                    sendActiveLocation()
                }

                // Set active location by its name
                10 -> {
                    // A null or unknown name sets the active location to null.
                    val locationName = msg.obj as? String
                    val location = locationManager.mLocations.firstOrNull { it.name == locationName }

                   locationManager.setActiveLocation(location)
                }

                // Delete location by its name
                18 -> {
                    val locationName = msg.obj as? String
                    // find returns the first entry with that name, or null when none matches.
                    val location = locationManager.mLocations.find { it.name == locationName }
                    if (location != null) {
                        Log.d("Util", "Deleting location from the locations list")
                        // removeAll drops every entry the filter matches, possibly more than the
                        // one found. The changed flag is set only if something was removed.
                        if (locationManager.mLocations.removeAll(LocationEqualsFilter(location)))
                            locationManager.locationsChanged = true
                        // Deleting the active location leaves it null, so a new one is picked. The
                        // list is sent even when no location matched the name.
                        if (locationManager.getActiveLocation() == null)
                            locationManager.activateLocation()
                    }
                    sendLocationsList()
                }

                12 -> {
                    Log.d("DataService", "Request for locations list")
                    sendLocationsList()
                }

                // Air quality data received
                24 -> {
                    (msg.obj as? WaqiConnector.Data)?.let { aqi ->
                        locationManager.getActiveLocation()?.apply {
                            isDirty = true
                            airQuality = aqi
                        }
                    }
                }

                // Force all locations to be refreshed
                25 -> {
                    // Zeroing the update times and marking each location dirty starts no refresh
                    // here; it only resets the stored state of every location.
                    locationManager.mLocations.forEach { location ->
                        location.currentConditionsUpdateTime = 0
                        location.hourlyForecastLastUpdate = 0
                        location.dailyForecastLastUpdate = 0
                        location.isDirty = true
                    }
                }

                else -> super.handleMessage(msg)
            }
        }
    }
}
