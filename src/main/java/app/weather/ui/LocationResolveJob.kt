package app.weather.ui

import android.location.Location
import android.util.Log
import android.widget.Toast
import async.core.c0
import async.core.n0
import m.e.b.b.h.a.kb1
import ua.com.zenrilor.torritor.LocationResult

/**
 * Resolves a received [Location] with the geocoder and stores the result as
 * the current location in the manager's location list. If nothing is
 * resolved, an "Internet error" toast is shown and initialization is forced.
 */
class LocationResolveJob(private var manager: LocationManager,
        private var location: Location) : Function<Unit> {

    suspend operator fun c0.invoke() {
        val geo = GeocodeAdapter()
        // The query is sent as "longitude,latitude"
        val result: LocationResult? = geo.location(location.longitude.toString() + "," + this@LocationResolveJob.location.latitude.toString())
        if (result != null) {
            val message = String.format("Correct location %s(%s) - %s(%s)", result.latitude, location.latitude, result.longitude, location.longitude)
            Log.d("Util", message)

            // Only update when the resolved location differs from the current one
            manager.getAutoLocation().let { prevActiveLocation ->
                if (prevActiveLocation == null || prevActiveLocation != result) {
                    // With a non-empty list and no active previous auto location, the result is
                    // added as current without changing the active entry, firing events or
                    // refreshing weather.
                    if (manager.getLocations().size > 0 && prevActiveLocation?.isActive != true) {
                        // Add without making it the active location
                        kb1.g1(manager.getLocations(), LocationOrSameFilter(result))
                        manager.getLocations().add(result)
                        result.isCurrent = true

                        manager.locationsChanged = true
                    } else {
                        // Otherwise the result becomes current and the only active entry.
                        kb1.g1(manager.getLocations(), LocationKeepFilter(result))
                        manager.getLocations().add(result)
                        result.isCurrent = true

                        manager.getLocations().forEach { item ->
                            item.isActive = item == result
                        }
                        // Events fire after the isActive flags are updated, so listeners see the
                        // new state.
                        manager.trigger("current_location_changed")

                        manager.locationsChanged = true
                        manager.trigger("active_location_changed")
                        manager.refreshWeather(7)
                    }
                }
            }

            // The auto location keeps the raw device coordinates, not the geocoded ones.
            manager.getAutoLocation()?.also { it.latitude = location.latitude }
            manager.getAutoLocation()?.also { it.longitude = location.longitude }

            manager.tryInitialize(false)
        } else {
            kb1.G0(this, n0.a(), null) {
                Toast.makeText(manager.context, "Internet error", Toast.LENGTH_SHORT).show()
            }
            // The failure path forces initialization with true; the success path passes false to
            // tryInitialize.
            LocationManager.forceInitialize(manager, true)
        }
    }
}
