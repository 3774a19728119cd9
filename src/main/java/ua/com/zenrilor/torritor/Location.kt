/*
 * Shows a Google map with one marker, turns a chosen search result into coordinates in the
 * background, and moves the map there. On attach the view registers itself in the companion
 * `current` and with MainActivity, drives the MapView lifecycle by hand and asks for the map
 * asynchronously. onMapReady stores the map and adds the marker that setMapLocation later moves.
 * LocationAutocomplete passes picked results to setLocation through `current`; results with zero
 * coordinates are looked up on IO, kept in lastResult, and applied on Main. Detaching clears both
 * registrations, tears down the MapView and cancels lookups still running.
 */
package ua.com.zenrilor.torritor

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import app.weather.ui.AddLocationClickListener
import app.weather.ui.AutocompleteSearchJob
import app.weather.ui.GeocodeAdapter
import app.weather.ui.LocationListAdapter
import app.weather.ui.LocationManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class Location(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout(context, attrs),
    OnMapReadyCallback, CoroutineScope {

    companion object {
        /**
         * Points at the attached instance from onAttachedToWindow until onDetachedFromWindow;
         * while it is null, calls made through it do nothing.
         */
        var current: Location? = null
    }

    private var map: GoogleMap? = null
    private var marker: Marker? = null
    private var mapView: MapView? = null
    @JvmField
    var lastResult: LocationResult? = null
    private var latitude = 0.0
    private var longitude = 0.0
    private var job: AutocompleteSearchJob? = null
    var locations: List<LocationResult> = arrayListOf()
    var locationAdapter: LocationListAdapter? = null
    /**
     * Own Job so cancelling its children on detach stops every lookup launched here, while the Job
     * itself stays active for the next attach. Without a dispatcher, launch runs on Main.
     */
    private val coroutineScopeContext = Dispatchers.Main + Job()

    /**
     * Fill in colors on screen
     */
    fun applyThemeColors() {

        // The first value is the background color and the second is the text color, used for both
        // text views.
        val colors =
            if (LocationManager.isLightTheme(context)) {
                Pair(
                    ContextCompat.getColor(context, R.color.light_bg),
                    ContextCompat.getColor(context, R.color.textColorMain)
                )
            } else {
                Pair(
                    ContextCompat.getColor(context, R.color.dark_bg),
                    ContextCompat.getColor(context, R.color.textColorDark)
                )
            }

        val tabWrapper = findViewById<View>(R.id.location_tab_wrapper)
        val autocomplete = findViewById<TextView>(R.id.location_autocomplete)
        val descriptionView = findViewById<TextView>(R.id.location_autocomplete_description)

        // The ?. calls skip any view the inflated layout does not contain.
        tabWrapper?.setBackgroundColor(colors.first)
        autocomplete?.setTextColor(colors.second)
        descriptionView?.setTextColor(colors.second)
    }

    fun setMapLocation(result: LocationResult) {

        latitude = result.lat
        longitude = result.lng

        Log.d("Location", "$latitude, $longitude")

        val latLng = LatLng(latitude, longitude)
        // Both are null until onMapReady runs, so a call made before that only updates latitude
        // and longitude.
        map?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        marker?.position = latLng
    }

    override fun onMapReady(map: GoogleMap) {

        this.map = map

        // Stops the user from zooming out past level 12.
        map.setMinZoomPreference(12f)

        // Set new York as default location
        val location = LatLng(40.7143528, -74.0059731)

        this.map?.animateCamera(CameraUpdateFactory.newLatLng(location))
        // This single marker is the one setMapLocation moves later.
        this.marker = this.map?.addMarker(
            MarkerOptions()
                .position(location)
        )
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineScopeContext

    override fun onAttachedToWindow() {

        super.onAttachedToWindow()

        current = this
        MainActivity.instance?.locationView = this
        MainActivity.instance?.requestLocationRefresh()

        val addButton = findViewById<FloatingActionButton>(R.id.add_location_button)
        addButton?.setOnClickListener(AddLocationClickListener(this))

        mapView = findViewById(R.id.mapView)

        // MapView expects its host's lifecycle to be forwarded; here it follows this view's
        // attachment instead. onCreate gets null because no saved state is kept.
        mapView?.onCreate(null)
        mapView?.onStart()
        mapView?.onResume()
        // onMapReady is called later with the map; until then map and marker stay null.
        mapView?.getMapAsync(this)

        applyThemeColors()
    }

    override fun onDetachedFromWindow() {

        super.onDetachedFromWindow()

        current = null
        mapView?.onPause()
        mapView?.onStop()
        mapView?.onDestroy()
        MainActivity.instance?.locationView = null

        coroutineContext.cancelChildren()
    }

    /**
     * Update model and UI
     */
    internal fun setLocation(location: LocationResult) {

        // Only results without coordinates need a lookup
        if (0.0 == location.lat && 0.0 == location.lng) {

            val geo = GeocodeAdapter()

            // The progress bar is shown before the lookup and hidden at the end whether or not a
            // result came back.
            findViewById<View>(R.id.add_location_progress_bar)?.visibility = View.VISIBLE

            launch(Dispatchers.IO) {
                // If the lookup returns null, the map update, the add button and the snackbar are
                // all skipped.
                geo.locationByMagicKey(location.countryName)?.also { result ->
                    lastResult = result
                    // Map and view calls must run on the main thread, so the IO block hands them
                    // back through a Main launch.
                    launch(Dispatchers.Main) {
                        setMapLocation(result)
                        findViewById<View>(R.id.add_location_button)?.visibility = View.VISIBLE
                        Snackbar
                            .make(
                                findViewById(R.id.location_tab_wrapper),
                                R.string.click_button_to_add_location,
                                Snackbar.LENGTH_LONG
                            )
                            .show()
                    }
                }

                // Runs after every lookup, including failed ones, so the progress bar never stays
                // visible.
                launch(Dispatchers.Main) {
                    findViewById<View>(R.id.add_location_progress_bar)?.visibility = View.GONE
                }
            }
        }
    }
}
