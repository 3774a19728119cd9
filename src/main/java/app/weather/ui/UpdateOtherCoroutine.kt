/*
 * Runs updateAirQuality, then stops the service once that suspend call returns.
 */
package app.weather.ui

import ua.com.zenrilor.torritor.WidgetService

suspend fun WidgetService.updateOther() {
    updateAirQuality()
    stopSelf()
}
