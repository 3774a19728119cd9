/*
 * Keeps the user's saved weather locations, loaded lazily from a private JSON file and written
 * back by saveLocations when anything is marked changed. It picks one entry as active and
 * refreshes that entry's current, hourly and daily data through a provider chosen by preference.
 * Control runs from initialize through activateLocation and onActiveLocationChanged, then either
 * into refreshWeather or through requestDeviceLocation and onLocationChanged, which refreshes if
 * the device is within 1 km of the saved auto entry and otherwise hands the position to
 * LocationResolveJob. Progress is announced as string events that subscribe registers and trigger
 * fires. The companion object holds preference readers, purchase expiry and view-tree helpers.
 */
package app.weather.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.android.billingclient.api.Purchase
import com.google.android.gms.location.LocationServices
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.list
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonConfiguration
import ua.com.zenrilor.torritor.LocationResult
import ua.com.zenrilor.torritor.LogActivity
import ua.com.zenrilor.torritor.MainActivity

/**
 * Works as its own coroutine scope: a launch with no dispatcher runs on the main thread, so each
 * network fetch below names Dispatchers.IO explicitly.
 */
class LocationManager(val mContext: Context) : CoroutineScope {

    companion object {

        @JvmField
        var sFlag = false

        /**
         * An item marked isAutoLocation always ranks after the other one. In every other case the
         * order is by name.
         */
        private object LocationOrderComparator : Comparator<LocationResult> {
            override fun compare(o1: LocationResult, o2: LocationResult): Int {
                return when {
                    o1.isAutoLocation != o2.isAutoLocation -> if (o1.isAutoLocation) 1 else -1
                    else -> o1.name.compareTo(o2.name)
                }
            }
        }

        /**
         * Returns true when the preference has never been written.
         */
        fun isAutolocationEnabled(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("autolocation", true)

        fun hasPermission(permission: String, context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        fun isLightTheme(context: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(context).getBoolean("light_theme", true)

        /**
         * Below API 28 no permission is checked and the answer is always true; from API 28 on,
         * FOREGROUND_SERVICE must be granted.
         */
        fun isForegroundUpdateAllowed(ctx: Context): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P || hasPermission(Manifest.permission.FOREGROUND_SERVICE, ctx)

        fun isNotificationEnabled(ctx: Context): Boolean =
            PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("notification", false)

        /**
         * When true, the alert and interval getters below read their "_pro" keys instead of the
         * plain ones, with the same defaults.
         */
        fun isProConfig(ctx: Context): Boolean {
            return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("pro_config_name", false)
        }

        fun getUvIndexAlert(ctx: Context): Int {
            val spKey = if (isProConfig(ctx)) "alert_uvindex_pro" else "alert_uvindex"

            return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(spKey, 6)
        }

        fun getWindAlert(ctx: Context): Int {
            val spKey = if (isProConfig(ctx)) {
                "alert_wind_pro"
            } else {
                "alert_wind"
            }

            return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(spKey, 30)
        }

        fun getWindUnits(ctx: Context): Int =
            PreferenceManager.getDefaultSharedPreferences(ctx).getInt("measure_units_wind", 1)

        fun getPrecipitationUnits(ctx: Context): Int =
            PreferenceManager.getDefaultSharedPreferences(ctx).getInt("measure_units_precipitation", 1)

        /**
         * The stored value is in minutes and is scaled to milliseconds, e.g. the default 240 gives
         * 240 * 60 * 1000 = 14,400,000 ms.
         */
        fun getUpdateIntervalMs(ctx: Context): Int {
            val spKey = if (isProConfig(ctx)) {
                "update_interval_pro"
            } else {
                "update_interval"
            }

            return PreferenceManager.getDefaultSharedPreferences(ctx).getInt(spKey, 240) * 60 * 1000
        }

        /**
         * Sorts a copy and leaves the caller's list untouched, e.g. [B (auto), C, A] becomes [A,
         * C, B]; zero or one item is returned as a plain copy.
         */
        fun sortLocations(locations: List<LocationResult>): List<LocationResult> {
            return when {
                locations.size > 1 -> locations.toTypedArray().apply {
                    sortWith(LocationOrderComparator)
                }.asList()
                else -> locations.toList()
            }
        }

        // 2678400000 ms is 31 days
        fun getPurchaseExpiry(purchase: Purchase): Long {
            // An unknown sku returns 0, and "torritor_pro" never expires. Multiples are Long
            // because the literal is Long, e.g. "weather_3" adds 3 * 2678400000 = 8,035,200,000
            // ms.
            return when (purchase.skus.firstOrNull()) {
                "torritor_1" -> purchase.purchaseTime + 2678400000L
                "weather_3" -> purchase.purchaseTime + 3 * 2678400000L
                "weather_6" -> purchase.purchaseTime + 6 * 2678400000L
                "weather_12" -> purchase.purchaseTime + 31622400400L
                "torritor_pro" -> Long.MAX_VALUE
                else -> 0
            }
        }

        /**
         * Walks the view tree depth first and collects the leaf TextViews in child order; a null
         * view gives an empty list.
         */
        fun findTextViews(v: View?): List<TextView> {
            val res = ArrayList<TextView>()

            // Each recursive call has its own try, so a failure under one child is printed and
            // only that branch's views are lost, while the siblings are still collected.
            try {
                if (v is ViewGroup) {
                    for (i in 0 until v.childCount) {
                        res.addAll(findTextViews(v.getChildAt(i)))
                    }
                } else if (v is TextView) {
                    res.add(v)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return res
        }

        /**
         * Same depth-first walk as findTextViews but with no try, so an exception here reaches the
         * caller.
         */
        fun findImageViews(v: View?): List<ImageView> {
            val res = ArrayList<ImageView>()

            if (v is ViewGroup) {
                for (i in 0 until v.childCount) {
                    res.addAll(findImageViews(v.getChildAt(i)))
                }
            } else if (v is ImageView) {
                res.add(v)
            }

            return res
        }
    }

    /**
     * Converts the saved auto entry into a platform Location carrying only its coordinates, or
     * returns null when the list has no auto entry.
     */
    private fun autoLocationToLocation(): Location? {
        val autoLocation = getAutoLocation()
        var location: Location? = null

        if (autoLocation != null) {
            location = Location("foo").apply {
                longitude = autoLocation.lng
                latitude = autoLocation.lat
            }
        }

        return location
    }

    private fun notifyEvent(event: String) {
        trigger(event)
    }

    private fun forceInitialize(isForce: Boolean) {
        tryInitialize(isForce)
    }

    /**
     * A null position, which requestDeviceLocation passes when it has neither a device fix nor a
     * saved auto entry, only raises "no_locations" if nothing is saved at all; otherwise it is
     * ignored.
     */
    private fun onLocationChanged(location: Location?) {
        if (location == null) {
            if (mLocations.isEmpty()) {
                trigger("no_locations")
            }
        } else {
            val autoLocation = getAutoLocation()

            if (autoLocation != null) {
                val autoLocObj = Location("foo").apply {
                    longitude = autoLocation.lng
                    latitude = autoLocation.lat
                }

                // distanceTo gives metres, so the 1000 below is one kilometre.
                val dist = autoLocObj.distanceTo(location)

                Log.d(
                    "LocationResult",
                    "Comparing locations lat: ${autoLocation.lat}, " +
                            "lng: ${autoLocation.lng} with (other)" +
                            " lat: ${location.latitude}," +
                            " lng: ${location.longitude}. Distance is :$dist"
                )

                // A device still near the saved auto entry keeps that entry and only refreshes its
                // weather, so the position is not resolved again.
                if (!(dist > 1000)) { // within 1 km
                    trigger("current_location_obtained")
                    refreshWeather()
                    return
                }
            }

            Log.d("Util", "Location changed")

            LogActivity.appendLog("location changed", mContext)
            // Any other position is handed to LocationResolveJob with this manager, on an IO
            // thread.
            launch(Dispatchers.IO) {
                LocationResolveJob(this@LocationManager, location).run { invoke() }
            }
        }
    }

    /**
     * Read once on first access from the private file "locationsJSON"; a missing file, read error
     * or parse error leaves an empty list, so every later call sees a valid mutable list.
     */
    internal val mLocations: MutableList<LocationResult> by lazy {
        Log.d("Util", "Reading locations from the disk")

        var locations: List<LocationResult>? = null

        try {
            val timeStart = System.currentTimeMillis()
            // FileNotFoundException is caught before IOException because it is a subclass;
            // reversing the two catches would not compile.
            mContext.openFileInput("locationsJSON").use { inStream ->
                val str = inStream.reader().buffered().use { it.readText() }
                System.out.println("Serialized data size: ${str.length}")
                locations = Json(JsonConfiguration.Stable).parse(LocationResult.`$serializer`.INSTANCE.list, str)
                // Each parsed entry and its condition and forecast items get mContext attached
                // after parsing, the same way the fetch coroutines in refreshWeather attach it to
                // new data.
                locations?.forEach { location ->
                    location.currentConditions?.context = mContext
                    location.hourlyForecast?.forecasts?.forEach {
                        it.context = mContext
                    }
                    location.dailyForecast?.forecasts?.forEach {
                        it.day.context = mContext
                        it.night.context = mContext
                    }
                }
            }

            Log.d("Util", "Unserialized locations in ${System.currentTimeMillis() - timeStart} msec.")
        } catch (e: FileNotFoundException) {
            Log.d("Util", "File with locations not found")
        } catch (e: IOException) {
            Log.d("Util", "Failed to read locations from disk")
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        ArrayList<LocationResult>().apply {
            locations?.let { addAll(it) }
        }
    }
    /**
     * The Job is never cancelled here, so launched fetches keep running for as long as this object
     * lives.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()
    /**
     * Maps an event name to its callbacks in the order they subscribed.
     */
    private val subscribers = HashMap<String, MutableList<() -> Unit>>()
    /**
     * Set by list edits, active-location switches and fetches; saveLocations reads it together
     * with each entry's isDirty.
     */
    internal var locationsChanged = false

    /**
     * Does nothing if an entry is already active; otherwise it tries the auto entry, then the
     * first saved entry, and only with an empty list asks for the device position.
     */
    fun activateLocation() {
        if (getActiveLocation() == null) {
            Log.d("Util", "No active location. Try to activate something")
            getAutoLocation()?.let {
                setActiveLocation(it)
                Log.d("Util", "Activate autolocation")
                return
            }

            if (mLocations.size != 0) {
                Log.d("Util", "Activate first location in the list")
                setActiveLocation(mLocations[0])
                return
            }

            requestDeviceLocation()
        }
    }

    /**
     * Writes the whole list only when locationsChanged is set or some entry isDirty, and returns
     * that dirty state whether or not the write succeeded.
     */
    fun saveLocations(): Boolean {
        val isDirty =
            ((locationsChanged || mLocations.find { it.isDirty } != null))

        if (isDirty) {
            Log.d("Util", "Saving locations to the disk")
            try {
                val timeStart = System.currentTimeMillis()
                val str = Json(JsonConfiguration.Stable).stringify(LocationResult.`$serializer`.INSTANCE.list, mLocations)
                mContext.openFileOutput("locationsJSON", Context.MODE_PRIVATE).use {
                    it.write(str.toByteArray())
                }
                Log.d("Util", "Locations serialized in ${System.currentTimeMillis() - timeStart} msec")
            } catch (e: FileNotFoundException) {
                Log.e("Util", "Failed to save locations")
            } catch (e: IOException) {
                Log.e("Util", "Failed to save locations")
            } catch (e: Throwable) {
                // A failure other than file I/O, such as a serialization error, removes the file,
                // so the next lazy read starts from an empty list.
                mContext.deleteFile("locationsJSON")
                e.printStackTrace()
            }

            Log.d("Util", "locations has been flushed to the disk")
        }

        return isDirty
    }

    fun getActiveLocation(): LocationResult? {
        return mLocations.find { it.isActive }
    }

    fun getAutoLocation(): LocationResult? {
        return mLocations.find { it.isAutoLocation }
    }

    /**
     * Returns without a request when nothing is active, and stores the result only when the status
     * is "ok" and data is present; no event is fired, so the caller has to refresh views.
     */
    internal suspend fun getAirQuality() {
        val connector = WaqiQueryProvider(mContext)
        val location = getActiveLocation() ?: return
        connector.fetchCurrentConditions(location.lat, location.lng)
            ?.let { res ->
                if (res.status == "ok" && res.data != null) {
                    location.isDirty = true
                    location.airQuality = res.data
                }
            }
    }

    /**
     * With no saved entries and no coarse-location permission, only "no_locations" is fired and
     * nothing else runs.
     */
    fun initialize() {
        Log.e("Util", "INIT")
        val count = mLocations.size

        if (count == 0) {
            if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, mContext)) {
                Log.e("Util", "No location saved, no location permissions")
                trigger("no_locations")
                return
            }
        }

        Log.d("Util", "Locations count: $count")

        // With autolocation switched off, the saved auto entry is dropped; if it was the active
        // one, activateLocation picks a replacement at once.
        if (!isAutolocationEnabled(mContext)) {
            if (count != 0) {
                getAutoLocation()?.let {
                    mLocations.remove(it)
                    locationsChanged = true

                    if (it.isActive) {
                        activateLocation()
                    }
                }
            }
        }

        if (getActiveLocation() != null) {
            onActiveLocationChanged()
        }

        // A no-op when an entry is already active, otherwise it picks one and that path calls
        // onActiveLocationChanged itself.
        activateLocation()
    }

    /**
     * Set once by tryInitialize and never cleared, so "initialized" and "init_end" fire at most
     * once per manager.
     */
    internal var initialized = false
    /**
     * Fires at most once per instance. It fires when forced, or when the active location has all
     * three data sets unexpired. && binds tighter than ||, so `force` alone is enough.
     * "initialized" always precedes "init_end".
     */
    @Synchronized
    fun tryInitialize(force: Boolean) {
        // @Synchronized makes this check and the set below one step, so fetch coroutines finishing
        // together on IO threads cannot both fire the events.
        if (this.initialized) {
            Log.e("Util", "already initialized")
            return
        }

        val activeLocation = getActiveLocation()

        if (force || activeLocation != null
            && !activeLocation.isCurrentConditionsExpired()
            && !activeLocation.isHourlyForecastExpired()
            && !activeLocation.isDailyForecastExpired()
        ) {
            initialized = true
            Log.e("Util", "INITIALIZED")
            trigger("initialized")
            Log.e("Util", "FINALIZED")
            trigger("init_end")
        }
    }

    /**
     * An ordinary entry gets all three data sets refreshed; an active auto entry first re-reads
     * the device position, and the refresh then happens from onLocationChanged.
     */
    fun onActiveLocationChanged() {
        trigger("active_location_changed")

        val activeLocation = getActiveLocation()

        if (activeLocation == null || !activeLocation.isAutoLocation) {
            refreshWeather(1 or 2 or 4)
        } else {
            requestDeviceLocation()
        }
    }

    // Bit flags: 1 - current conditions, 2 - hourly forecast, 4 - daily forecast
    fun refreshWeather(types: Int = 1 or 2 or 4) {
        Log.d("Util", "Refreshing weather forecast for active location")
        // With nothing active, activateLocation may choose an entry, and that choice calls
        // onActiveLocationChanged, which comes back here.
        val location = getActiveLocation() ?: run {
            activateLocation()
            return
        }

        // One bit per expired data set, e.g. with only the hourly forecast expired needApiCall is
        // 2, and a call with types 7 then fetches only the hourly forecast.
        var needApiCall = 0
        if (location.isCurrentConditionsExpired()) {
            needApiCall = needApiCall or 1
        }

        if (location.isHourlyForecastExpired()) {
            needApiCall = needApiCall or 2
        }

        if (location.isDailyForecastExpired()) {
            needApiCall = needApiCall or 4
        }

        // Provider is picked once by the "weather_channel" preference and cached
        val loader: WeatherIconProvider = WeatherIconProvider.instance
            ?: when (PreferenceManager.getDefaultSharedPreferences(mContext).getInt("weather_channel", 1)) {
                // Any value other than 2, 3 or 4, including the default 1, selects
                // AccuweatherAdapter. A later change of the preference has no effect while the
                // cached instance exists.
                2 -> OpenWeatherAdapter(mContext)
                3 -> DarkSkyAdapter(mContext)
                4 -> WeatherBitAdaptor(mContext)
                else -> AccuweatherAdapter(mContext)
            }.also { WeatherIconProvider.instance = it }

        // A requested data set that is already cached is announced at once; it is fetched only if
        // its bit is also set in needApiCall.
        if ((types and 1) > 0) {
            if (location.hasCurrentConditions()) {
                trigger("current_conditions_refreshed")
            }

            if ((needApiCall and 1) > 0) {
                launch(Dispatchers.IO) {
                    val currentConditions = loader.fetchCurrent(location)

                    if (currentConditions != null) {
                        currentConditions.context = mContext
                        location.currentConditions = currentConditions
                        location.isDirty = true
                        location.currentConditionsUpdateTime = System.currentTimeMillis()
                        Log.d(
                            "LocationResult",
                            "Saving current conditions: ${
                                location.createDateFormat()
                                    .format(location.currentConditionsUpdateTime)
                            }"
                        )

                        locationsChanged = true
                        // Fires the init events only once the active entry has all three sets
                        // unexpired.
                        tryInitialize(false)
                    } else {
                        launch(Dispatchers.Main) {
                            Toast.makeText(mContext, "Internet error", Toast.LENGTH_SHORT).show()
                        }

                        // A failed fetch forces the init events, so screens waiting on
                        // "initialized" still proceed without fresh data.
                        forceInitialize(true)
                    }

                    // Fired after success and failure alike, from the IO thread, so its callbacks
                    // run off the main thread.
                    notifyEvent("current_conditions_refreshed")
                }
            }
        }

        if ((types and 2) > 0) {
            if (location.hasHourlyForecast()) {
                trigger("hourly_forecast_refreshed")
            }

            if ((needApiCall and 2) > 0) {
                launch(Dispatchers.IO) {
                    val forecast = loader.fetchHourly(location)

                    if (forecast != null) {
                        forecast.forecasts.forEach { it.context = mContext }
                        location.hourlyForecast = forecast
                        location.isDirty = true
                        location.hourlyForecastLastUpdate = System.currentTimeMillis()
                        Log.d(
                            "LocationResult",
                            "Saving hourly forecast: ${
                                location.createDateFormat()
                                    .format(location.hourlyForecastLastUpdate)
                            }"
                        )

                        locationsChanged = true
                        tryInitialize(false)
                    } else {
                        launch(Dispatchers.Main) {
                            Toast.makeText(mContext, "Internet error", Toast.LENGTH_SHORT).show()
                        }

                        forceInitialize(true)
                    }

                    notifyEvent("hourly_forecast_refreshed")
                }
            }
        }

        if ((types and 4) > 0) {
            if (location.hasDailyForecast()) {
                trigger("daily_forecast_refreshed")
            }

            if ((needApiCall and 4) > 0) {
                launch(Dispatchers.IO) {
                    val forecast = loader.fetchDaily(location)

                    if (forecast != null) {
                        forecast.forecasts.forEach {
                            it.day.context = mContext
                            it.night.context = mContext
                        }

                        location.dailyForecast = forecast
                        location.isDirty = true
                        location.dailyForecastLastUpdate = System.currentTimeMillis()
                        Log.d(
                            "LocationResult",
                            "Saving daily forecast: ${
                                location.createDateFormat()
                                    .format(location.dailyForecastLastUpdate)
                            }"
                        )

                        locationsChanged = true
                        tryInitialize(false)
                    } else {
                        launch(Dispatchers.Main) {
                            Toast.makeText(mContext, "Internet error", Toast.LENGTH_SHORT).show()
                        }

                        forceInitialize(true)
                    }

                    notifyEvent("daily_forecast_refreshed")
                }
            }
        }

        // Runs before any launched fetch finishes, so it fires now only when nothing was expired.
        tryInitialize(false)

        // With autolocation on but no auto entry yet, the device position is also requested so one
        // can be created.
        if (getAutoLocation() == null
            && isAutolocationEnabled(mContext)
        ) {
            requestDeviceLocation()
        }

        // Called right after the fetches are launched, not when they end.
        MainActivity.instance?.stopRefreshing()
    }

    /**
     * Suppression relies on the coarse-location check directly below. Without the permission the
     * saved auto coordinates stand in for the device position.
     */
    @SuppressLint("MissingPermission")
    fun requestDeviceLocation() {
        if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, mContext)) {
            onLocationChanged(autoLocationToLocation())
            return
        }

        Log.d("Util", "Getting device location...")
        // lastLocation can succeed with null, which falls back to the saved auto coordinates the
        // same way a failure does.
        LocationServices.getFusedLocationProviderClient(mContext).lastLocation
            .addOnSuccessListener {
                Log.d("Util", "Location gotten successfully")
                onLocationChanged(it ?: autoLocationToLocation())
            }.addOnFailureListener {
                it.printStackTrace()
                Toast.makeText(mContext, "Location reading failure", Toast.LENGTH_LONG)
                    .show()
                onLocationChanged(autoLocationToLocation())
            }
    }

    /**
     * Null, or the entry that is already active, changes nothing; otherwise exactly the entries
     * equal to the argument are marked active and all others cleared.
     */
    fun setActiveLocation(location: LocationResult?) {
        if (location != null && location == getActiveLocation()) {
            Log.e("Util", "the same location. Return")
            return
        }

        location?.let { l ->
            mLocations.forEach { it.isActive = (it == l) }
            locationsChanged = true

            Log.d("Util", "New active location")

            onActiveLocationChanged()
        }
    }

    /**
     * The callback list is created on the first subscription to an event; adding the same callback
     * twice makes it run twice per trigger.
     */
    fun subscribe(event: String, cb: () -> Unit) {
        val subs = subscribers[event] ?: arrayListOf<() -> Unit>().apply { subscribers[event] = this }
        subs.add(cb)
        Log.d("Util", "Subscribed to $event")
    }

    fun trigger(event: String) {
        Log.d("Util", "Triggering  $event")
        // Callbacks run synchronously on the caller's thread, in subscription order, and an event
        // with no subscribers does nothing.
        subscribers[event]?.forEach { it.invoke() }
    }
}
