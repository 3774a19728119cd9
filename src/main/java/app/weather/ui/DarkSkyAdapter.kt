/*
 * Turns one forecast response from DarkSkyConnector into the app's current, daily and hourly
 * forecast models for a WeatherIconProvider, and maps the response's icon keys to icon names and
 * sound file names. Each fetch method calls fetchForecast, then copies fields from currently,
 * daily.data or hourly.data into new model objects. No state is kept between calls, so calling all
 * three fetch methods sends three separate requests. The weatherImage stored on each model is the
 * raw icon key, which iconCode and describeCondition later read.
 */
package app.weather.ui

import android.content.Context
import kotlinx.coroutines.CancellationException
import ua.com.zenrilor.torritor.CurrentConditionsForecast
import ua.com.zenrilor.torritor.DailyForecastItem
import ua.com.zenrilor.torritor.DailyForecastObject
import ua.com.zenrilor.torritor.DarkSkyConnector
import ua.com.zenrilor.torritor.Forecast
import ua.com.zenrilor.torritor.HourlyForecastObject
import ua.com.zenrilor.torritor.LocationResult

class DarkSkyAdapter(context: Context) : WeatherIconProvider(context) {

    override fun channelId(): Int = 3
    override fun getCode(): Int = 32
    override fun getDescription(): String = "MDAxNzMyNTgyZTdjOWVmYmY4OTgzYzc1ZmQ2MzhhNTc="
    override fun providerName(): String = "RGFya1NreQ=="

    override fun supportsCurrentConditions(): Boolean = false
    override fun supportsDailyForecast(): Boolean = false
    override fun supportsHourlyForecast(): Boolean = false
    override fun supportsAlertsFeed(): Boolean = false

    /**
     * Only the rain, thunderstorm and snow keys have a sound file; a null resolver or any other
     * key gives null.
     */
    override fun describeCondition(resolver: Data?): String? {
        return when (resolver?.weatherImage) {
            "rain" -> "rain.mp3"
            "thunderstorm" -> "thunderstorm.mp3"
            "snow" -> "snow.mp3"
            else -> null
        }
    }

    /**
     * isReverse swaps the sun and moon variants of the clear and partly-cloudy keys, so
     * "clear-day" with isReverse true gives "moon". Wind, tornado and hail all share "wind", and
     * any unlisted key falls back to "sun".
     */
    override fun iconCode(resolver: Data): String {
        return when (resolver.weatherImage) {
            "clear-day" -> if (resolver.isReverse) "moon" else "sun" // clear-day
            "clear-night" -> if (resolver.isReverse) "sun" else "moon" // clear-night
            "rain" -> "rain" // rain
            "snow" -> "snow" // snow
            "sleet" -> "sleet" // sleet
            "wind", "tornado", "hail" -> "wind" // wind, hail, tornado
            "fog" -> "fog" // fog
            "cloudy" -> "cloud" // cloudy
            "partly-cloudy-day" -> if (resolver.isReverse) "cloud_moon" else "cloud_sun" // partly-cloudy-day
            "partly-cloudy-night" -> if (resolver.isReverse) "cloud_sun" else "cloud_moon" // partly-cloudy-night
            "thunderstorm" -> "tstorm" // thunderstorm
            else -> "sun" // sunny
        }
    }

    /**
     * Each fetch method makes its own request through fetchForecast. Any failure there but a
     * cancellation reaches the caller only as null.
     */
    override suspend fun fetchCurrent(location: LocationResult): CurrentConditionsForecast? {
        val forecastData = fetchForecast(location)

        if (forecastData != null) {
            val currentConditions = CurrentConditionsForecast()

            val data = forecastData.currently

            // The response time is multiplied by 1000 to give milliseconds, so a time of 1,700,000
            // becomes a date of 1,700,000,000.
            currentConditions.date = data.time * 1000
            currentConditions.weatherText = data.summary
            currentConditions.weatherImage = data.icon
            currentConditions.temperatureValue = data.temperature
            currentConditions.realTemperatureValue = data.apparentTemperature
            // Humidity arrives as a fraction and is scaled to a percentage, so 0.63 becomes 63;
            // cloud cover below is scaled the same way.
            currentConditions.relativeHumidityValue = 100 * data.humidity
            currentConditions.devPointValue = data.dewPoint
            currentConditions.windValue = data.windSpeed
            currentConditions.windDirection = data.windBearing
            currentConditions.windGustsValue = data.windGust
            currentConditions.uvIndex = data.uvIndex
            currentConditions.visibilityValue = data.visibility
            currentConditions.cloudCoverValue = 100 * data.cloudCover
            currentConditions.pressureValue = data.pressure
            // Intensity counts only when the probability is at least 0.26. A probability of 0.25
            // with an intensity of 1.2 stores 0.0, while 0.26 stores 1.2.
            currentConditions.precipitationValue = if (data.precipProbability >= 0.26) data.precipIntensity else 0.0
            // Ceiling is not read from the response and is always set to Double.MAX_VALUE.
            currentConditions.ceilingValue = Double.MAX_VALUE

            return currentConditions
        }

        return null
    }

    override suspend fun fetchDaily(location: LocationResult): DailyForecastObject? {
        val forecastData = fetchForecast(location)

        if (forecastData != null) {
            val forecastObject = DailyForecastObject()

            // One item is added per entry of daily.data, in response order. An empty list still
            // returns an object, with no forecasts.
            for (data in forecastData.daily.data) {

                val item = DailyForecastItem()

                // The daily threshold is 0.38, higher than the 0.26 used for current and hourly
                // data. The same amount feeds both the day and the night halves.
                val precipAmount = if (data.precipProbability >= 0.38) data.precipIntensity else 0.0

                item.date = data.time * 1000
                item.sunrise = data.sunriseTime * 1000
                item.sunset = data.sunsetTime * 1000
                item.day.weatherImage = data.icon
                item.day.weatherText = data.summary
                item.day.temperatureValue = data.temperatureHigh
                item.day.windDirection = data.windBearing
                item.day.windValue = data.windSpeed
                item.day.windGustsValue = data.windGust
                item.day.precipitationValue = precipAmount
                // precipType sends the whole amount to at most one of rain, snow or ice. Any other
                // type leaves all three at 0.0.
                item.day.rainValue = if (data.precipType == "rain") precipAmount else 0.0
                item.day.snowValue = if (data.precipType == "snow") precipAmount else 0.0
                item.day.iceValue = if (data.precipType == "sleet") precipAmount else 0.0

                // The night half copies the day's icon, summary, wind and precipitation. Only its
                // temperature differs, coming from temperatureLow instead of temperatureHigh.
                item.night.weatherImage = data.icon
                item.night.weatherText = data.summary
                item.night.temperatureValue = data.temperatureLow
                item.night.windDirection = data.windBearing
                item.night.windValue = data.windSpeed
                item.night.windGustsValue = data.windGust
                item.night.precipitationValue = precipAmount
                item.night.rainValue = if (data.precipType == "rain") precipAmount else 0.0
                item.night.snowValue = if (data.precipType == "snow") precipAmount else 0.0
                item.night.iceValue = if (data.precipType == "sleet") precipAmount else 0.0

                forecastObject.forecasts.add(item)
            }

            return forecastObject
        }

        return null
    }

    override suspend fun fetchHourly(location: LocationResult): HourlyForecastObject? {
        val forecastData = fetchForecast(location)

        if (forecastData != null) {
            val forecastObject = HourlyForecastObject()

            for (data in forecastData.hourly.data) {

                val item = Forecast()

                item.date = data.time * 1000
                item.weatherText = data.summary
                item.weatherImage = data.icon
                item.temperatureValue = data.temperature
                item.realTemperatureValue = data.apparentTemperature
                item.relativeHumidityValue = 100 * data.humidity
                item.devPointValue = data.dewPoint
                item.windDirection = data.windBearing
                item.windValue = data.windSpeed
                item.windGustsValue = data.windGust
                item.uvIndex = data.uvIndex
                item.visibilityValue = data.visibility
                item.cloudCoverValue = 100 * data.cloudCover
                // Only the total is gated by probability; rain, snow and ice below take the raw
                // intensity. A probability of 0.1 with an intensity of 0.4 and type rain gives a
                // precipitation of 0.0 but a rain value of 0.4.
                item.precipitationValue = if (data.precipProbability >= 0.26) data.precipIntensity else 0.0
                item.rainValue = if (data.precipType == "rain") data.precipIntensity else 0.0
                item.snowValue = if (data.precipType == "snow") data.precipIntensity else 0.0
                item.iceValue = if (data.precipType == "sleet") data.precipIntensity else 0.0
                item.pressureValue = data.pressure
                item.ozoneValue = data.ozone
                // As with current conditions, ceiling is fixed at Double.MAX_VALUE.
                item.ceilingValue = Double.MAX_VALUE

                forecastObject.forecasts.add(item)
            }

            return forecastObject
        }

        return null
    }

    /**
     * Any Throwable but a cancellation is printed and turned into null. The minutely, alerts and flags blocks are
     * excluded, and only currently, daily and hourly are read.
     */
    suspend fun fetchForecast(location: LocationResult): DarkSkyConnector.Forecast? {
        return try {
            val lang = currentLanguage()

            // A new connector is created on every call. The excluded blocks string and "ca" are
            // passed exactly as written.
            DarkSkyConnector.FACTORY.createConnector().getForecast(
                EncodedText.key(this),
                location.lat,
                location.lng,
                lang,
                "minutely,alerts,flags",
                "ca"
            )

        }
        catch (e: Throwable) {
            // Rethrowing cancellation lets coroutine cancellation propagate. Without it, a
            // cancelled fetch would return null and the caller would carry on.
            if (e is CancellationException) throw e
            e.printStackTrace()
            null
        }
    }
}
