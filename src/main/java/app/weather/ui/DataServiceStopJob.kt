package app.weather.ui

import async.core.c0
import ua.com.zenrilor.torritor.DataService

/**
 * Stops [DataService]; in background mode it first waits for
 * `getAirQuality` to finish.
 */
class DataServiceStopJob(private var service: DataService) : Function<Unit> {

    suspend operator fun c0.invoke() {
        if (service.inBackground) {
            // Awaited before stopSelf, so the air-quality fetch finishes while the service still
            // runs.
            service.util.getAirQuality()
        }
        service.stopSelf()
    }
}
