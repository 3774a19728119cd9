package app.weather.ui

import kotlinx.coroutines.CoroutineScope
import ua.com.zenrilor.torritor.DataService

/**
 * Stops [DataService]; in background mode it first waits for
 * `getAirQuality` to finish.
 */
class DataServiceStopJob(private var service: DataService) : Function<Unit> {

    suspend operator fun CoroutineScope.invoke() {
        if (service._inBackground) {
            // Awaited before stopSelf, so the air-quality fetch finishes while the service still
            // runs.
            service.locationManager.getAirQuality()
        }
        service.stopSelf()
    }
}
