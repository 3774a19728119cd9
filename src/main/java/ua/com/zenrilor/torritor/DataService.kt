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
     * SupervisorJob keeps one failing child from cancelling the other coroutines in this scope.
     */
    override val coroutineContext = Dispatchers.Main + SupervisorJob()

    internal var _inBackground = false
    private var _subscribed = false
    private val _clients = ArrayList<Messenger>()
    private val _clientMessenger = Messenger(ClientHandler())
    internal val _util = LocationManager(this)

    val wakeLock: PowerManager.WakeLock by lazy {
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")
    }

    fun registerRefreshCallbacks() {
        if (_subscribed) return _util.initialize()
        _subscribed = true
        // Each subscription forwards a LocationManager event to all clients, using the message
        // codes the clients expect.
        _util.subscribe("current_conditions_refreshed") { sendCurrentConditions() }

        _util.subscribe("hourly_forecast_refreshed") {
            val location = _util.getActiveLocation()
            if (location != null && location.hasHourlyForecast()) {
                val msg = Message.obtain(null, 8, location.hourlyForecast)
                sendToClients(msg)
            }
        }

        _util.subscribe("daily_forecast_refreshed") { sendDailyForecast() }

        _util.subscribe("active_location_changed") { sendActiveLocation() }

        _util.subscribe("initialized") { sendDataReady() }

        _util.subscribe("no_locations") { sendNoLocations(); startRefresh() }

        _util.subscribe("current_location_changed") {
            // Only a known automatic location is sent. A null one produces no message.
            val location: LocationResult? = _util.getAutoLocation()
            if (location != null) {
                val msg = Message.obtain(null, 22, location)
                sendToClients(msg)
            }
        }

        // Triggered once initialization has ended
        _util.subscribe("init_end") { startRefresh() }

        _util.initialize()
    }

    /**
     * Each client gets its own copy because a Message instance cannot be queued twice. Walking
     * backwards lets removeAt(i) drop a dead client without skipping the next one.
     */
    fun sendToClients(msg: Message){
        var i = _clients.size
        while (--i >= 0){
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
        val location: LocationResult? = _util.getActiveLocation()
        if (location != null) {
            val msg = Message.obtain(null, 14, location)
            sendToClients(msg)
        }
    }

    private fun sendCurrentConditions() {
        Log.d("DataService", "Current conditions refreshed")
        val location = _util.getActiveLocation()
        if (location != null){
            if (!location.hasCurrentConditions()) {
                Log.e("DataService", "Current conditions error -empty data")
                return
            }
            val msg = Message.obtain(null, 7, location.currentConditions)
            sendToClients(msg)
        }
    }

    private fun sendDailyForecast() {
        val location = _util.getActiveLocation()
        if (location != null && location.hasDailyForecast()) {
            val msg = Message.obtain(null, 9, location.dailyForecast)
            sendToClients(msg)
        }
    }

    private fun sendLocationsList() {
        Log.d("DataService", "Sending locations list")
        val msg = Message.obtain(null, 13, _util.mLocations)
        sendToClients(msg)
    }

    /**
     * Joins every child job of _util's context, so the service only stops once initialization work
     * has finished. It stops itself only for an alarm-started background run, which then goes
     * through onDestroy to save and release the wake lock.
     */
    private fun startRefresh() = launch {
        // Wait for the jobs started during initialization
        _util.coroutineContext[Job]?.children?.forEach { it.join() }
        if (_inBackground) stopSelf()
    }

    override fun onBind(intent: Intent): IBinder? {
        return _clientMessenger.binder
    }

    override fun onCreate(){
        Log.e("DataService", "START")
    }

    override fun onDestroy() {
       launch(Dispatchers.IO) {
           _util.saveLocations()

           withContext(Dispatchers.Main) {
               updateNotificationsAndWidgets()
           }

           _util.coroutineContext.cancel()
           delay(200)
           // Cancelling the scope also cancels this coroutine, but the lines below still run
           // because nothing after this point suspends.
           this@DataService.coroutineContext.cancel()
           if (wakeLock.isHeld)
               wakeLock.release()
           Log.e("DataService", "STOP")
       }
    }

    override fun onStartCommand(i: Intent?, f: Int, s: Int): Int {
        // Every start queues the next run with the refresh delay. FLAG_CANCEL_CURRENT replaces any
        // pending alarm with request code 1, so only one is ever outstanding.
        scheduleAlarm( applicationContext, true )
        if (i != null) {
            val start = i.getBooleanExtra("inbackground", false)

            if (start) {
                _inBackground = true

                if (!wakeLock.isHeld)
                    // The timeout is 5 × 60000 = 300000 ms, so the lock lapses after five minutes
                    // even if onDestroy never releases it.
                    wakeLock.acquire(5 * 60000L)

                // Clearing the flag forces a fresh initialization on each background run.
                _util.initialized = false
                registerRefreshCallbacks()
            }
        }
        return super.onStartCommand(i, f, s)
    }

    private fun updateNotificationsAndWidgets() {
       NotificationService.scheduleAlarm(applicationContext, false)
       AlertService.scheduleAlarm(applicationContext, false)
       MainActivity.notifyWidgets(applicationContext)
    }


    companion object {
        @JvmOverloads
        fun scheduleAlarm(context: Context, _delay: Boolean, _flag: Int = PendingIntent.FLAG_CANCEL_CURRENT) {
            // Schedule next run
            val cancelIntent = Intent( context, DataService::class.java ).apply {
                setPackage( context.packageName )
                putExtra("inbackground", true )
            }

            val cancelPendingIntent = PendingIntent.getService( context, 1,
                cancelIntent, _flag )

            // A false _delay makes the alarm fire immediately.
            val delay = if( _delay ) LocationManager.getUpdateIntervalMs( context ) else 0

            val am = context.getSystemService( Context.ALARM_SERVICE) as? AlarmManager
            // setExact is used from KitKat on because plain set() may be batched and deferred
            // there.
            if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                am?.setExact( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, cancelPendingIntent )
            } else {
                am?.set( AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay, cancelPendingIntent )
            }
        }
    }

    // Process messages from other parts of the app
    internal inner class ClientHandler: Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what){
                1 -> {
                    _clients.add(msg.replyTo)
                    Log.d("DataService", "Registering client")

                    // A client registering after initialization gets 19 straight away, since the
                    // "initialized" event has already fired. Otherwise initialization is started
                    // and 19 arrives through the callback.
                    if(_util.initialized)
                        try {
                            msg.replyTo.send( Message.obtain(null, 19) )
                        } catch (e: RemoteException){
                            // A client that cannot be reached is dropped at once.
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
                    _util.refreshWeather( 1 )
                }

                5 -> {
                    Log.d("DataService", "Request for hourly forecast")
                    _util.refreshWeather( 2 )
                }

                6 -> {
                    Log.d("DataService", "Request for daily forecast")
                    _util.refreshWeather( 4 )
                }

                15 -> {
                    Log.d("DataService", "Request for autolocation")
                    _util.requestDeviceLocation()
                }

                // Location permission granted
                23 -> {
                    if (LocationManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, _util.mContext)) {
                        _util.requestDeviceLocation()
                    }
                    super.handleMessage(msg)
                }

                16 -> {
                    if (msg.obj != null) {
                        Log.d("DataService", "Adding new location")
                        val location = msg.obj as? LocationResult
                        if (location != null) {
                            Log.d("Util", "Adding new location to the list")
                            // Any entry for the same place is removed first, so re-adding a
                            // location replaces it instead of duplicating it. The new id goes back
                            // to clients in arg1 of message 17.
                            _util.mLocations.removeAll (SameLocationPredicate(location) as (LocationResult) -> Boolean)
                            _util.mLocations.add(location)
                            _util.locationsChanged = true
                            val id = location.key
                            sendToClients(Message.obtain(null, 17, id, 0 ))
                        }
                    }
                }

                11 -> {
                    Log.d("DataService", "Request for active location")
                    sendActiveLocation()
                }

                // Set active location by its name
                10 -> {
                    // A null or unknown key sets the active location to null.
                    val locationKey = msg.obj as? String
                    val location = _util.mLocations.firstOrNull { it.name == locationKey }

                   _util.setActiveLocation(location)
                }

                // Delete location by its name
                18 -> {
                    val locationKey = msg.obj as? String
                    val location = _util.mLocations.find { it.name == locationKey }
                    if (location != null) {
                        Log.d("Util", "Deleting location from the locations list")
                        if (_util.mLocations.removeAll(LocationEqualsFilter(location) as (LocationResult) -> Boolean))
                            _util.locationsChanged = true
                        // Deleting the active location leaves it null, so a new one is picked. The
                        // list is sent even when no location matched the key.
                        if (_util.getActiveLocation() == null)
                            _util.activateLocation()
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
                        _util.getActiveLocation()?.apply {
                            isDirty = true
                            airQuality = aqi
                        }
                    }
                }

                // Force all locations to be refreshed
                25 -> {
                    // Zeroing the update times and setting isDirty marks every location as stale.
                    _util.mLocations.forEach { l ->
                        l.currentConditionsUpdateTime = 0
                        l.hourlyForecastLastUpdate = 0
                        l.dailyForecastLastUpdate = 0
                        l.isDirty = true
                    }
                }

                else -> super.handleMessage(msg)
            }
        }
    }
}
