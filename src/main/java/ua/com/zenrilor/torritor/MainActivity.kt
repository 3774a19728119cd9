/*
 * Runs the main tabbed screen: it builds the tab pager, binds to DataService and trades numbered
 * Messenger messages with it, and turns the service's replies into updates of the views held in
 * its public fields. Requests go out only after onServiceConnected has set serviceMessenger.
 * Replies come back through replyMessenger to MessageHandler, which fills the location list and
 * forwards forecasts to the update methods. A billing client checks in-app purchases for expiry,
 * sets LocationManager.sFlag and saves it, then runs any queued pendingActions. The companion
 * holds the current instance and screen facts that other code reads without a reference to the
 * activity.
 */
package ua.com.zenrilor.torritor

import android.Manifest
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.torritor.ui.section.SectionsPagerAdapter
import app.weather.ui.AccuweatherAdapter
import app.weather.ui.CancelActionListener
import app.weather.ui.CancelDialogListener
import app.weather.ui.DailyForecastEntry
import app.weather.ui.DarkSkyAdapter
import app.weather.ui.DialogCancelListener
import app.weather.ui.DismissDialogListener
import app.weather.ui.HourlyDataList
import app.weather.ui.HourlyForecastItem
import app.weather.ui.LocationListAdapter
import app.weather.ui.LocationManager
import app.weather.ui.NoLocationsNotifier
import app.weather.ui.OpenWeatherAdapter
import app.weather.ui.PermissionRequestAction
import app.weather.ui.PurchaseConsumeListener
import app.weather.ui.RenderDailyForecastJob
import app.weather.ui.ValueSelector
import app.weather.ui.WeatherBitAdaptor
import app.weather.ui.WeatherIconProvider
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

/**
 * Most request methods check both serviceMessenger and serviceBound, because serviceBound turns
 * true in onCreate before the connection exists, and serviceMessenger is set only in
 * onServiceConnected.
 */
class MainActivity : AppCompatActivity() {
    @JvmField var serviceMessenger: Messenger? = null
    @JvmField var serviceBound = false
    /**
     * Handler() with no arguments uses the looper of the thread that builds this field, which is
     * the main thread during activity construction, so replies are handled where views may be
     * touched.
     */
    @JvmField val replyMessenger = Messenger(MessageHandler())
    var hourlyConditionsView: CurrentConditions? = null
    @JvmField var dailyForecastView: DailyForecast? = null
    var locationView: Location? = null
    /**
     * Tabs and pager are looked up in onCreate, so these must not be read before setContentView
     * has run there.
     */
    private lateinit var tabLayout: TabLayout;
    private lateinit var viewPager: ViewPager
    /**
     * Held only until the next forecast update; stopRefreshing clears the spinner and drops the
     * reference.
     */
    @JvmField var swipeRefresh: Swipe? = null
    /**
     * Stops the permission prompt for message 20 from appearing more than once; it is reset only
     * when a location permission request is granted.
     */
    private var locationPermissionAsked = false
    private var billingClient: BillingClient? = null
    /**
     * Holds the tag of the selected tab (1 to 5), not its position, so it means the same tab on
     * phones and tablets.
     */
    private var currentTab = 1
    /**
     * Epoch milliseconds of the last back press that showed the exit toast; 0 means none yet.
     */
    private var lastBackPressTime = 0L
    /**
     * Set only when billing setup reports code 0; until then processPurchases ignores calls that
     * carry no purchase list.
     */
    private var billingConnected = false
    @JvmField var proConfigSaved = false
    /**
     * Set by message 14; getActiveLocation prefers it over scanning the list.
     */
    private var activeLocation: LocationResult? = null
    var dataReady = false
    var currentConditionsView: CurrentConditions? = null


    // Cache for icons in various pages
    private var drawableCache = mutableMapOf<Int, Drawable?>()

    // Collection of locations
    private val locations = mutableListOf<LocationResult>()

    /**
     * A first press shows the exit toast and records the time; a second press within 2000 ms
     * exits. Example: presses at 10000 and 11500 are 1500 apart, so the app exits; presses at
     * 10000 and 12500 are 2500 apart, so a new toast shows. Tab tag 5 is the settings tab.
     */
    override fun onBackPressed() {
        // Back button returns to the settings landing page
        if (currentTab == 5) {
            val settingsTab = findViewById<Settings>(R.id.settings_tab_wrapper)
            settingsTab?.let {
                val landingPage = it.findViewById<View>(R.id.settings_landing_page)
                // When the landing page is hidden a sub-page is open, so Back returns to the
                // landing page and hides the back button, without exit handling.
                if (landingPage?.visibility == View.GONE) {
                    settingsTab.landingPage?.let {
                        settingsTab.showOnly(settingsTab.contentViews, it)
                    }
                    settingsTab.backButton?.visibility = View.GONE
                    return
                }
            }
        }

        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.press_exit, Toast.LENGTH_SHORT).show()
            lastBackPressTime = Date().time
        } else {
            AppExit.exit()
        }
    }

    /**
     * Returns the location from message 14 if one has arrived. Otherwise it returns the first
     * entry of the message 13 list whose isActive is true, or null if there is no such entry or
     * the list is empty.
     */
    fun getActiveLocation(): LocationResult? {
        // Find active location

        var location = activeLocation

        if (location == null) {
            location = locations.find {
                it.isActive
            }
        }

        return location
    }

    /**
     * Builds the adapter on first use from the "weather_channel" preference and stores it in
     * WeatherIconProvider.instance. Once that is set, this method returns it without reading the
     * preference again. Values 2, 3 and 4 choose OpenWeather, DarkSky and WeatherBit; 1 (the
     * default) and any other value choose Accuweather.
     */
    fun getWeatherSource(): WeatherIconProvider? {
        val ctx = applicationContext
        var source = WeatherIconProvider.instance

        if (source == null) {
            val prefs = PreferenceManager.getDefaultSharedPreferences(ctx)
            val wSource = prefs.getInt("weather_channel", 1)

            source = when(wSource) {
                2 -> OpenWeatherAdapter(ctx)
                3 -> DarkSkyAdapter(ctx)
                4 -> WeatherBitAdaptor(ctx)
                else -> AccuweatherAdapter(ctx)
            }

            WeatherIconProvider.instance = source
        }

        return source
    }

    /**
     * Sends message 12 with replyMessenger as the reply target. It does nothing while unbound or
     * before the connection exists.
     */
    fun requestLocationRefresh() {
        if (serviceMessenger == null || !serviceBound) {
            return
        }

        val msg: Message = Message.obtain(null, 12)
        msg.replyTo = replyMessenger

        try {
            serviceMessenger?.send(msg)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Sends messages 4, 5 and 6 one by one. A RemoteException on one is logged and the loop goes
     * on with the rest. Message 19 sends the same three after 11 and 12.
     */
    fun requestDataPull() {
        if (serviceMessenger == null || !serviceBound) {
            return
        }

        Log.d("Main", "data light pull start")

        val msgs = intArrayOf(4, 5, 6)

        for (msgID in msgs) {
            val msg: Message = Message.obtain(null, msgID)
            msg.replyTo = replyMessenger

            try {
                serviceMessenger?.send(msg)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Order matters here: message 2 goes out while the binding is still active, and only then is
     * the service unbound and serviceBound cleared. After that the widgets are refreshed, the
     * static instance is cleared so PurchaseListener stops calling into this activity, and the
     * billing connection is ended.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (serviceBound) {
            if (serviceMessenger != null) {
                try {
                    val msg = Message.obtain(null, 2)
                    msg.replyTo = replyMessenger
                    serviceMessenger?.send(msg)
                } catch (e: RemoteException) {
                }
            }

            unbindService(serviceConnection)
            serviceBound = false
        }

        notifyWidgets(this)
        instance = null

        val billingClient = billingClient

        if ( billingClient != null) {
            billingClient.endConnection()
        }
        this.billingClient = null
    }

    /**
     * Request codes 0 and 1 get the same handling. Only the first result is checked, since one
     * permission is asked at a time. An empty result array, as with an interrupted request, counts
     * as a denial and opens the no-location dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            0, 1 -> {
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // Cleared so a later message 20 may prompt again; message 15 then tells the
                    // service it can use location.
                    locationPermissionAsked = false

                    if (serviceMessenger != null && serviceBound) {
                        val msg: Message = Message.obtain(null, 15)
                        msg.replyTo = replyMessenger

                        try {
                            serviceMessenger?.send(msg)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    showNoLocationDialog()
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        // Reset before processPurchases so the flag is worked out again from current purchases. If
        // billing is not yet connected, the flag stays false until setup reaches code 0 and
        // processPurchases runs from initBilling.
        LocationManager.sFlag = false
        super.onResume()

        processPurchases();

        // Log the public keys of the app's signing certificates
        val context = applicationContext

        try {
            // GET_SIGNATURES returns the signing certificates. Each is parsed as X.509 so its
            // public key can be logged, and any failure is logged and ignored.
            val signatures = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures

            for (signature in signatures) {
                val stream = ByteArrayInputStream(signature.toByteArray())
                val certificate = CertificateFactory.getInstance("X509").generateCertificate(stream) as X509Certificate
                Log.e("Util", certificate.publicKey.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Looks in drawableCache first and then in resources. A missing resource id is swallowed and
     * gives null rather than an exception.
     */
    fun loadDrawable(id: Int) : Drawable? {
        var drawable = drawableCache[id]

        if (drawable == null) {
            try {
                drawable = androidx.core.content.res.ResourcesCompat.getDrawable(resources, id, null)
            } catch (e: Resources.NotFoundException) {

            }
        } else {
            drawableCache[id] = drawable
        }

        return drawable
    }

    /**
     * Detaches the splash view from its parent. Later calls find no view and do nothing, so
     * calling it from several paths does no harm.
     */
    fun removeSplashScreen() {
        val splashScreen = findViewById<View>(R.id.splash_screen)
        if (splashScreen != null) {
            (splashScreen.parent as? ViewGroup)?.removeView(splashScreen)
        }
    }

    /**
     * The lint suppression covers the portrait lock that is applied to phones below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first so PurchaseListener and the companion helpers can reach this activity from the
        // moment billing starts.
        instance = this

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        val display: Display = windowManager.defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        // Tablet test uses the shorter side in dp. Example: 1080 by 2340 px at density 2.75 gives
        // 1080 / 2.75 ≈ 393 dp, below 600, so it is a phone and gets locked to portrait.
        val smallestDim = Math.min(screenSize.y, screenSize.x)
        density = resources.displayMetrics.density
        isTablet = smallestDim / density >= 600
        isPortrait = resources.displayMetrics.heightPixels > resources.displayMetrics.widthPixels;

        // Lock phones to portrait orientation
        if (!isTablet) {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_tabbed);

        val sectionsPagerAdapter = SectionsPagerAdapter(this, supportFragmentManager);
        viewPager = findViewById<ViewPager>(R.id.view_pager);

        viewPager?.adapter = sectionsPagerAdapter;
        tabLayout = findViewById<TabLayout>(R.id.tabs)

        tabLayout?.let {
            it.setupWithViewPager(viewPager)
        }

        Handler()

        val format = "SCREEN HEIGHT DP: %s, SCREEN WIDTH DP: %s"
        Log.d(
            "Main", String.format(
                format,
                resources.configuration.screenHeightDp,
                resources.configuration.screenWidthDp
            )
        )

        // Set before binding so onDestroy unbinds even if the activity dies before
        // onServiceConnected runs.
        serviceBound = true
        val intent: Intent = Intent(this, DataService::class.java)

        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

        // Tab icons and tab numbers; tablets have no daily tab
        val tabIcons = intArrayOf(
            R.drawable.tab_home,
            R.drawable.tab_daily,
            R.drawable.tab_radar,
            R.drawable.tab_location,
            R.drawable.tab_settings
        )
        // Tags 1 to 5 follow the icon order: home, daily, radar, location, settings. Tablets skip
        // tag 2, so tab positions and tags differ there, and other code reads the tag.
        val tabNo = intArrayOf(1, 2, 3, 4, 5)
        val tabIconsTablet =
            intArrayOf(R.drawable.tab_home, R.drawable.tab_radar, R.drawable.tab_location, R.drawable.tab_settings)
        val tabNoTablet = intArrayOf(1, 3, 4, 5)

        val length = if (isTablet) tabIconsTablet.size else tabIcons.size

        // getTabAt returns null when the pager adapter has fewer pages than icons. Such positions
        // get neither an icon nor a tag.
        for (i in 0 until length) {
            val tab = tabLayout?.getTabAt(i)
            if (tab != null) {
                val iconId = if (isTablet)  tabIconsTablet[i] else tabIcons[i]
                val parent: HorizontalScrollView = tab.parent
                    ?: throw IllegalArgumentException("Tab not attached to a TabLayout")
                tab.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(parent.context, iconId))
            }

            tab?.let {
                it.tag = if (isTablet) tabNoTablet[i] else tabNo[i]
            }
        }

        // Tints every image found in the tab strip white, including the icons just set.
        val imagesViews = LocationManager.findImageViews(tabLayout)

        for (iv in imagesViews) {
            iv.setColorFilter(Color.WHITE)
        }


        // Status bar colouring needs API 21. Translucency is cleared first so the colour shows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =
                ContextCompat.getColor(this@MainActivity, R.color.colorPrimary)
        }

        val loader = findViewById<View>(R.id.splash_loader)
        // The spinner keeps turning until removeSplashScreen takes the splash view away on message
        // 19 or with the no-location dialog.
        loader?.startAnimation(AnimationUtils.loadAnimation(this, R.anim.roate_center))

        // Tab Listener

        tabLayout?.let {
            val tabListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                // A tab without an Int tag returns early and leaves currentTab as it was. Tag 3 is
                // the radar tab, which is loaded again on each selection, not on reselection.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    currentTab = tab.tag as? Int ?: return;

                    if (currentTab == 3) {
                        val radar = findViewById<Radar>(R.id.radar)
                        if (radar != null) {
                            radar.loadRadar()
                        }
                    }
                }
            }

            it.addOnTabSelectedListener(tabListener)
        }
        initBilling()
    }

    /**
     * Builds a new client with PurchaseListener and starts a connection. Code 0 (the library's OK
     * code) marks billing connected and runs the purchase check. Any other code runs
     * finishPurchaseCheck with the current flag. A disconnect calls this method again, which
     * replaces the client with a fresh one.
     */
    private fun initBilling() {
        val context = applicationContext ?: throw IllegalArgumentException("Please provide a valid Context.")
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(PurchaseListener).build()
        val tmpBillingClient = billingClient

        if (tmpBillingClient != null) {
            tmpBillingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    when (responseCode) {
                        0 -> {
                            billingConnected = true
                            processPurchases()
                        }
                        else -> {
                            forwardBillingFailure(this@MainActivity)
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {
                    forwardBillingDisconnect(this@MainActivity)
                }
            });
        }
    }

    /**
     * Clearing the reference makes repeat calls from both forecast updates do nothing until a new
     * Swipe is set.
     */
    fun stopRefreshing() {
        swipeRefresh?.isRefreshing = false
        swipeRefresh = null
    }

    /**
     * Sends message 10 with the string in obj. A null name or a missing connection sends nothing.
     */
    fun sendStringToService(name: String?) {
        if (name == null) {
            return
        }
        if (serviceMessenger == null || !serviceBound) {
            return
        }
        val msg: Message = Message.obtain(null, 10)
        msg.replyTo = replyMessenger
        msg.obj = name

        try {
            serviceMessenger?.send(msg)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a warning dialog and moves the pager to the location tab. Position 3 on phones and 2
     * on tablets are both the tab tagged 4, whose icon is tab_location. It also drops the splash
     * screen so the dialog is not hidden behind it.
     */
    private fun showNoLocationDialog() {
        val message = resources.getString(R.string.no_location_selected)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.warning))
        builder.setMessage(message)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        builder.setCancelable(true)
        builder.setNegativeButton(resources.getString(R.string.hide), DialogCancelListener.INSTANCE)
        val dialog = builder.create()
        dialog.show()

        if(viewPager != null) {
            val tabToGo = if (isTablet) 2 else 3
            viewPager?.setCurrentItem(tabToGo)
        }

        removeSplashScreen()
    }

    /**
     * Does nothing until the billing connection reports code 0. It then runs again from
     * initBilling, so a check skipped in onResume still happens. Purchases handed in by
     * PurchaseListener are checked as they are, without a query.
     */
    fun processPurchases(updated: List<Purchase>? = null) {
        if (!billingConnected && updated == null) {
            return
        }

        // A list from PurchaseListener is wrapped in a result with code 0, so it follows the same
        // path as a queried list. With no client, the query gives null and counts as an error.
        val purchases = if (updated != null) Purchase.PurchasesResult(BillingResult.newBuilder().setResponseCode(0).build(), updated)
            else billingClient?.queryPurchases("inapp")

        // Both branches end in finishPurchaseCheck, so queued actions run even when the query
        // fails.
        if (purchases == null || purchases.billingResult.responseCode != 0) {
            Log.e("Main", purchases?.billingResult?.debugMessage ?: "Error")
        } else {
            purchases.purchasesList?.forEach { purchase ->
                val checkDate = LocationManager.getPurchaseExpiry(purchase)
                // A purchase counts as valid while its expiry, in epoch milliseconds, is later
                // than now. Example: an expiry 5000 ms ahead sets the flag; one 1 ms in the past
                // is sent to consumeAsync. The flag is only ever set true here, so one valid
                // purchase is enough.
                val isValid = checkDate > System.currentTimeMillis()

                if (isValid) {
                    LocationManager.sFlag = true
                }

                // Consume the expired purchases
                if (!isValid) {
                    val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

                    billingClient?.let { client ->
                        val listener = PurchaseConsumeListener.INSTANCE

                        // The consume listener hears back on every path, also when the client is
                        // not connected.
                        client.consumeAsync(consumeParams, listener)
                    }
                }
            }
        }

        finishPurchaseCheck()
    }

    /**
     * Runs the queued actions in the order they were added, then empties the queue so none run
     * twice. It then saves sFlag under "pro_config_name" and marks it saved.
     */
    private fun finishPurchaseCheck() {
        pendingActions.forEach {fn ->
            fn()
        }

        pendingActions.clear()

        PreferenceManager.getDefaultSharedPreferences(applicationContext)
            .edit().putBoolean("pro_config_name", LocationManager.sFlag).apply()
        proConfigSaved = true
    }

    /**
     * Callers add work that must wait for the purchase state. The work runs on the next
     * finishPurchaseCheck and is then dropped.
     */
    @JvmField val pendingActions = mutableListOf<() -> Unit>()

    /**
     * Each branch checks the type of msg.obj. A message whose payload is the wrong type is ignored
     * through the early return, so no cast exception reaches the looper.
     */
    inner class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                7 -> {
                    Log.d("Main", "Current conditions updated")
                    forwardCurrentConditions(
                        this@MainActivity,
                        msg.obj as? CurrentConditionsForecast ?: return);
                }
                8 -> {
                    Log.d("Main", "Hourly forecast updated")
                    hourlyConditionsView?.renderHourlyForecast(msg.obj as? HourlyForecastObject ?: return)
                }
                9 -> {
                    Log.d("Main", "Daily forecast updated")
                    forwardDailyForecast(
                        this@MainActivity,
                        msg.obj as? DailyForecastObject ?: return);
                }
                13 -> {
                    Log.d("Main", "Locations received")
                    // The activity list is rebuilt from scratch. Elements that are not
                    // LocationResult are skipped, and a null or non-list payload leaves the old
                    // list unchanged.
                    val locations = msg.obj as? List<*>
                    if (locations != null) {
                        this@MainActivity.locations.clear()

                        for (loc in locations) {
                            val result = loc as? LocationResult
                            if (result != null) {
                                this@MainActivity.locations.add(result)
                            }
                        }

                        locationView?.let {
                            val list = this@MainActivity.locations
                            it.locations = list
                            val adapter = it.locationAdapter

                            // The first time, the RecyclerView is set up with a vertical layout
                            // and a new adapter over the list as it is. Later updates hand the
                            // adapter a sorted copy and redraw everything.
                            if (adapter == null) {
                                val listView = it.findViewById<RecyclerView>(R.id.location_list)
                                listView?.setHasFixedSize(true)
                                val manager = LinearLayoutManager(this@MainActivity, RecyclerView.VERTICAL, false)
                                listView?.setLayoutManager(manager)
                                val newAdapter = LocationListAdapter(it.locations)
                                it.locationAdapter = newAdapter
                                listView?.setAdapter(newAdapter)
                            } else {
                                adapter.items = LocationManager.sortLocations(list).toMutableList()
                                adapter.notifyDataSetChanged()
                            }

                            // Every active entry is passed to the map in list order, so if more
                            // than one is active the last one is the one left showing.
                            list.forEach { loc ->
                                if (loc.isActive) {
                                    it.setMapLocation(loc)
                                }
                            }
                        }
                    }
                }
                14 -> {
                    Log.d("Main", "New active location")
                    // The new active location brings its own cached conditions and forecasts, so
                    // the views update at once. Each part is skipped when absent.
                    val  location = msg.obj as? LocationResult

                    if (location != null) {
                        activeLocation = location

                        val currentConditions = location.currentConditions

                        if (currentConditions != null ) {
                            updateCurrentConditions(currentConditions)
                        }

                        val hourlyForecast = location.hourlyForecast

                        if (hourlyForecast != null) {
                            hourlyConditionsView?.renderHourlyForecast(hourlyForecast)
                        }

                        location.dailyForecast?.let { dailyForecast ->
                            updateDailyForecast(dailyForecast)
                        }

                        val view = findViewById<AirCondition>(R.id.air_conditions)
                        if (view != null) {
                            view.location = location
                        }
                    }

                    // Runs even when the payload was not a LocationResult, so the service is asked
                    // for fresh data in every case.
                    requestLocationRefresh()
                }
                22 -> {
                    Log.d("Main", "New autolocation")
                    requestLocationRefresh()
                }
                20 -> {
                    Log.d("Main", "no locations")

                    // Prompts at most once until a grant resets the guard. The request is made
                    // only when auto-location is on and coarse permission is missing; otherwise
                    // the no-location dialog shows.
                    if (!locationPermissionAsked) {
                        locationPermissionAsked = true
                        if (LocationManager.isAutolocationEnabled(this@MainActivity) && !LocationManager.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                                this@MainActivity)) {
                            val message = resources.getString(R.string.location_perm_explan)
                            val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                            // Runtime permissions exist from API 23. Before that, or when no
                            // rationale is needed, the request goes straight out with code 0,
                            // which onRequestPermissionsResult handles.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                    val positiveAction = PermissionRequestAction(
                                        this@MainActivity,
                                        permissions,
                                        0
                                    )
                                    val cancelAction = NoLocationsNotifier(this@MainActivity)
                                    val builder = AlertDialog.Builder(this@MainActivity)

                                    builder.setTitle(resources.getString(R.string.warning))
                                    builder.setMessage(message)
                                    builder.setIcon(android.R.drawable.ic_dialog_alert)
                                    builder.setCancelable(true)
                                    builder.setNegativeButton(resources.getString(R.string.cancel), CancelDialogListener.INSTANCE)
                                    builder.setPositiveButton(resources.getString(R.string.ok), DismissDialogListener(positiveAction))
                                    builder.setOnCancelListener(CancelActionListener(cancelAction))
                                    builder.create().show()
                                } else {
                                    ActivityCompat.requestPermissions(this@MainActivity, permissions, 0)
                                }
                            } else {
                                ActivityCompat.requestPermissions(this@MainActivity, permissions, 0)
                            }
                        } else {
                            showNoLocationDialog()
                        }

                    }
                }
                // Marks data as ready, then asks for a full set of data: messages 11 and 12, then
                // the 4, 5 and 6 that requestDataPull also sends.
                19 -> {
                    // Data is ready delete splash screen
                    Log.d("Main", "Data ready")
                    removeSplashScreen()
                    dataReady = true;

                    if (serviceMessenger != null && serviceBound) {
                        Log.d("Main", "data mass pull start")
                        val msgs = intArrayOf(11, 12, 4, 5, 6)

                        for (msgID in msgs) {
                            val msg: Message = Message.obtain(null, msgID)
                            msg.replyTo = replyMessenger

                            try {
                                serviceMessenger?.send(msg)
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                else -> {
                    super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * A singleton, so it has no activity of its own and reaches the current screen through
     * instance. Updates that arrive while no activity exists are dropped.
     */
    object PurchaseListener : PurchasesUpdatedListener {
        override fun onPurchasesUpdated(billingResult: BillingResult, purchase: MutableList<Purchase>?) {
            // Updated purchases go through the same expiry check as the queried ones.
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase != null) {
                instance?.processPurchases(purchase)
            }
        }
    }

    /**
     * Both callbacks arrive on the main thread.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Log.d("Main", "Binded to the data service")
            // Message 1 is the first thing sent once the binder is wrapped, and carries
            // replyMessenger so the service can answer.
            serviceMessenger = Messenger(service)

            try {
                val msg: Message = Message.obtain(null, 1)
                msg.replyTo = replyMessenger
                serviceMessenger?.send(msg)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Only the messenger is cleared. serviceBound stays true, so requests are skipped
            // while onDestroy still unbinds.
            serviceMessenger = null
            Toast.makeText(applicationContext, "Activity: Data service crashed", Toast.LENGTH_SHORT).show()
            Log.e("Main", "Service disconnected")
        }
    }

    /**
     * Static state shared with other classes. isTablet, density and isPortrait are worked out
     * again in each onCreate, and instance points to the live activity or null after onDestroy.
     */
    companion object {
        @JvmField var isTablet = false
        var density:Float = 0f;
        var isPortrait = true;
        @JvmField var instance: MainActivity? = null

        /**
         * These helpers let code that holds the activity reach its private methods. A billing
         * failure still finishes the purchase check, and a disconnect starts billing again.
         */
        fun forwardBillingDisconnect(activity: MainActivity) {
            activity.initBilling()
        }

        fun forwardBillingFailure(activity: MainActivity) {
            activity.finishPurchaseCheck()
        }

        fun forwardCurrentConditions(
            activity: MainActivity,
            conditions: CurrentConditionsForecast
        ) {
            activity.updateCurrentConditions(conditions)
        }

        fun forwardDailyForecast(
            activity: MainActivity,
            forecast: DailyForecastObject
        ) {
            activity.updateDailyForecast(forecast)
        }

        @JvmStatic
        fun forwardNoLocationDialog(activity: MainActivity) {
            activity.showNoLocationDialog()
        }

        /**
         * For each of the five widget providers, its widget list data is marked changed and an
         * update broadcast with its ids is sent. A provider with no placed widgets gets an empty
         * id array and is still broadcast to.
         */
        fun notifyWidgets(context: Context) {
            val widgetClasses = arrayOf(
                WidgetSet44::class.java,
                WidgetSet43::class.java,
                WidgetSet42::class.java,
                WidgetSet41::class.java,
                WidgetSet11::class.java
            )
            val widgetManager = AppWidgetManager.getInstance(context)

            // Ask every widget provider to refresh its widgets
            for (widgetClass in widgetClasses) {
                val intent = Intent(context.applicationContext, widgetClass)
                intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                val ids = widgetManager.getAppWidgetIds(
                    ComponentName(context, widgetClass)
                )

                widgetManager.notifyAppWidgetViewDataChanged(ids, android.R.id.list);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                context.sendBroadcast(intent)
            }
        }
    }

    /**
     * Does nothing until currentConditionsView is set. The header and time come from the active
     * location, not from the conditions passed in. With no active location the time is 0, which
     * formats as the epoch start in the local time zone.
     */
    private fun updateCurrentConditions(conditions: CurrentConditionsForecast) {
        currentConditionsView?.let {
            instance?.stopRefreshing()
            val locationName = it.findViewById<TextView>(R.id.current_condition_header);
            val locationTime = it.findViewById<TextView>(R.id.current_updated);
            val location = instance?.getActiveLocation()

            val format = SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
            locationName?.setText(location?.name);

            if (locationTime != null) {
                locationTime.text = String.format(
                    "%s: %s",
                        it.resources.getString(R.string.last_update),
                    format.format(
                        Date(
                            location?.currentConditionsUpdateTime ?: 0L
                        )
                    )
                );
            }

            val hourlyConditions = it.findViewById<HourlyGraph>(R.id.hourly_graph);

            // The graph's list is cleared through ValueSelector.INSTANCE before the new item
            // marked as now is added. The current hour is then marked and a redraw requested.
            hourlyConditions?.let {
                val hourlyForecastItem = HourlyForecastItem(conditions)
                hourlyForecastItem.isNow = true

                val hourlyDataList = it.mData as HourlyDataList
                hourlyDataList.items.removeAll(ValueSelector.INSTANCE)
                hourlyDataList.addIfAbsent(hourlyForecastItem)
                it.markCurrentHour()
                it.requestRedraw()
            }

            it.currentWeatherView?.let {
                it.populateForecasts()
                it.bindForecast();
            }
        }
    }

    /**
     * Does nothing until dailyForecastView is set. The graph is cleared and refilled in forecast
     * order, one entry per day keyed by its date, and then drawn by a job launched on the main
     * dispatcher.
     */
    private fun updateDailyForecast(forecast: DailyForecastObject) {
        dailyForecastView?.let {
            instance?.stopRefreshing()

            val dailyGraph = it.findViewById<DailyGraph>(R.id.daily_graph)

            dailyGraph?.clearData()

            forecast.forecasts.forEach { item ->
                val dailyForecastEntry = DailyForecastEntry(
                    item.date,
                    item
                )
                dailyGraph?.appendEntry(dailyForecastEntry)
            }

            GlobalScope.launch(Dispatchers.Main, block = RenderDailyForecastJob(dailyGraph, null) as suspend CoroutineScope.() -> Unit);
        }
    }
}
