package app.weather.ui

import android.location.Location
import android.util.Log
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ua.com.zenrilor.torritor.LocationResult

/**
 * Resolves a received [Location] with the geocoder and stores the result as
 * the current location in the manager's location list. If nothing is
 * resolved, an "Internet error" toast is shown and initialization is forced.
 */
class LocationResolveJob(private var manager: LocationManager,
        private var location: Location) : Function<Unit> {

    suspend operator fun CoroutineScope.invoke() {
        val geo = GeocodeAdapter()
        // The query is sent as "longitude,latitude"
        val result: LocationResult? = geo.location(location.longitude.toString() + "," + this@LocationResolveJob.location.latitude.toString())
        if (result != null) {
            val message = String.format("Correct location %s(%s) - %s(%s)", result.lat, location.latitude, result.lng, location.longitude)
            Log.d("Util", message)

            // The check and the add run on Main, so a second resolve sees the first one's auto location.
            withContext(Dispatchers.Main) {
                // Only update when the resolved location differs from the current one
                manager.getAutoLocation().let { prevActiveLocation ->
                    if (prevActiveLocation == null || prevActiveLocation != result) {
                        // With a non-empty list and no active previous auto location, the result is
                        // added as current without changing the active entry, firing events or
                        // refreshing weather.
                        if (manager.mLocations.size > 0 && prevActiveLocation?.isActive != true) {
                            // Add without making it the active location
                            manager.mLocations.removeAll(LocationOrSameFilter(result))
                            manager.mLocations.add(result)
                            result.isAutoLocation = true

                            manager.locationsChanged = true
                        } else {
                            // Otherwise the result becomes current and the only active entry.
                            manager.mLocations.removeAll(LocationKeepFilter(result))
                            manager.mLocations.add(result)
                            result.isAutoLocation = true

                            manager.mLocations.forEach { item ->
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
                manager.getAutoLocation()?.also { it.lat = location.latitude }
                manager.getAutoLocation()?.also { it.lng = location.longitude }
            }

            manager.tryInitialize(false)
        } else {
            launch(Dispatchers.Main) {
                Toast.makeText(manager.mContext, "Internet error", Toast.LENGTH_SHORT).show()
            }
            // The failure path forces initialization with true; the success path passes false to
            // tryInitialize.
            manager.tryInitialize(true)
        }
    }
}
