/*
 * Turns forecast data from a remote weather connector into the app's own forecast objects, and
 * maps its numeric weather codes to icon and sound names. fetchCurrent, fetchDaily and fetchHourly
 * follow one path: build a connector, resolve location.key if it is still 0, call one endpoint,
 * then pass the response to the matching to* converter. Any Throwable inside that path is printed
 * and becomes a null result. The resolved key is written back onto the LocationResult, so it is
 * state the three fetches share across calls. iconCode and describeCondition both read
 * Data.weatherIcon, and iconCode also reads isReverse.
 */
package app.weather.ui

import android.content.Context
import ua.com.zenrilor.torritor.AccuweatherConnector
import ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherCurrentConditions
import ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherDailyResponse
import ua.com.zenrilor.torritor.AccuweatherConnector.AccuweatherHourlyForecast
import ua.com.zenrilor.torritor.CurrentConditionsForecast
import ua.com.zenrilor.torritor.DailyForecastItem
import ua.com.zenrilor.torritor.DailyForecastObject
import ua.com.zenrilor.torritor.Forecast
import ua.com.zenrilor.torritor.HourlyForecastObject
import ua.com.zenrilor.torritor.LocationResult
import ua.com.zenrilor.torritor.MainActivity

/**
 * The fetch methods are suspend functions, so callers must run them from a coroutine.
 */
class AccuweatherAdapter(context: Context) : WeatherIconProvider(context) {

    /**
     * Returns maxDays, which is 32, as this provider's code.
     */
    override fun getCode(): Int = maxDays

    /**
     * Hands back the stored encoded text as it is, so any decoding is left to the caller.
     */
    override fun getDescription(): String = encodedDescription

    /**
     * Returns null in two cases: when any Throwable occurs, and when the response list is null or
     * empty.
     */
    override suspend fun fetchCurrent(location: LocationResult): CurrentConditionsForecast? {
        try {
            // A new connector comes from the factory on every call, and none is kept between
            // fetches.
            val accuweatherConnector = AccuweatherConnector.factory.create()
            
            // A key of 0 means the location key is not resolved yet. It is looked up once from
            // "lat,lng" and stored on the location, so later fetches skip the lookup.
            if (0 == location.key) {
                // If the lookup returns null, the !! throws and the catch returns null.
                // location.key then stays 0, so the next fetch tries the lookup again.
                location.key = accuweatherConnector.getLocationKeyByGeoposition(
                        "${location.lat},${location.lng}",
                        EncodedText.key(this),
                        currentLanguage()
                )!!.key
            }
            // Current conditions are requested with EncodedText.key(this), the same value used for
            // the lookup. fetchDaily and fetchHourly pass the value from pickRandomKey here
            // instead.
            val data = accuweatherConnector.getCurrentConditions(
                location.key,
                EncodedText.key(this),
                currentLanguage(),
                "true"
            )
            // Only the first element is converted. getOrNull(0) gives null for an empty list, so
            // an empty response yields null instead of throwing.
            return data?.getOrNull(0)?.let {
                    toCurrentConditionsForecast(it)
                }

        } catch (e: Throwable) {
            // Errors are only printed, so the caller gets null and cannot tell a failed lookup
            // from a failed request.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Copies fields one to one, taking the metric value wherever a measurement is nested under
     * metric.
     */
    fun toCurrentConditionsForecast(accuweatherData: AccuweatherCurrentConditions):
        CurrentConditionsForecast {
        val forecast = CurrentConditionsForecast()

        // epochTime is in seconds and the app stores milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000. The Long literal makes the multiplication use Long arithmetic.
        forecast.date = accuweatherData.epochTime * 1000L
        forecast.weatherText = accuweatherData.weatherText
        forecast.weatherIcon = accuweatherData.weatherIcon
        forecast.temperatureValue = accuweatherData.temperature.metric.value
        forecast.realTemperatureValue = accuweatherData.realFeelTemperature.metric.value
        forecast.relativeHumidityValue = accuweatherData.relativeHumidity
        forecast.devPointValue = accuweatherData.dewPoint.metric.value
        forecast.windDirection = accuweatherData.wind.direction.degrees
        forecast.windDirectionName = accuweatherData.wind.direction.localized
        forecast.windValue = accuweatherData.wind.speed.metric.value
        forecast.windGustsValue = accuweatherData.windGust.speed.metric.value
        forecast.uvIndex = accuweatherData.uvIndex
        forecast.uvIndexText = accuweatherData.uvIndexText
        forecast.visibilityValue = accuweatherData.visibility.metric.value
        forecast.cloudCoverValue = accuweatherData.cloudCover
        forecast.ceilingValue = accuweatherData.ceiling.metric.value
        forecast.pressureValue = accuweatherData.pressure.metric.value
        // Precipitation comes from the summary's precipitation entry, in metric units.
        forecast.precipitationValue = accuweatherData.precipitationSummary.precipitation.metric.value

        return forecast
    }

    /**
     * Builds one DailyForecastItem for each entry of dailyForecasts, in response order. An empty
     * list gives a DailyForecastObject with no items.
     */
    fun toDailyForecast(data: AccuweatherDailyResponse): DailyForecastObject {
        val forecast = DailyForecastObject()
        data.dailyForecasts.forEach {
            val day = DailyForecastItem()
            // Date, sunrise and sunset are each converted from seconds to milliseconds in the same
            // way.
            day.date = it.epochDate * 1000L
            day.sunrise = it.sun.epochRise * 1000L
            day.sunset = it.sun.epochSet * 1000L

            // The day half takes the entry's daytime block plus the maximum temperature. The night
            // half below takes the night block plus the minimum.
            day.day.weatherIcon = it.day.icon
            day.day.weatherText = it.day.iconPhrase
            day.day.temperatureValue = it.temperature.maximum.value
            day.day.windDirection = it.day.wind.direction.degrees
            day.day.windDirectionName = it.day.wind.direction.localized
            day.day.windValue = it.day.wind.speed.value
            day.day.windGustsValue = it.day.windGust.speed.value
            day.day.precipitationValue = it.day.totalLiquid.value
            day.day.rainValue = it.day.rain.value
            day.day.snowValue = it.day.snow.value
            day.day.iceValue = it.day.ice.value

            day.night.weatherIcon = it.night.icon
            day.night.weatherText = it.night.iconPhrase
            day.night.temperatureValue = it.temperature.minimum.value
            day.night.windDirection = it.night.wind.direction.degrees
            day.night.windDirectionName = it.night.wind.direction.localized
            day.night.windValue = it.night.wind.speed.value
            day.night.windGustsValue = it.night.windGust.speed.value
            day.night.precipitationValue = it.night.totalLiquid.value
            day.night.rainValue = it.night.rain.value
            day.night.snowValue = it.night.snow.value
            day.night.iceValue = it.night.ice.value

            // Entries are matched by exact name. Unknown names are ignored, and a repeated name
            // overwrites the earlier value. Each text field receives the entry's category text.
            it.airAndPollen.forEach { data ->
                when (data.name) {
                    "AirQuality" -> {
                        day.airQuality.airQualityText = data.category
                        day.airQuality.airQualityCode = data.categoryValue
                    }
                    "Grass" -> {
                        day.airQuality.grassText = data.category
                        day.airQuality.grassCode = data.categoryValue
                    }
                    "Mold" -> {
                        day.airQuality.moldText = data.category
                        day.airQuality.moldCode = data.categoryValue
                    }
                    "Ragweed" -> {
                        day.airQuality.ragweedText = data.category
                        day.airQuality.ragweedCode = data.categoryValue
                    }
                    "Tree" -> {
                        day.airQuality.treeText = data.category
                        day.airQuality.treeCode = data.categoryValue
                    }
                    "UVIndex" -> {
                        day.airQuality.uvIndexText = data.category
                        day.airQuality.uvIndexCode = data.categoryValue
                    }
                }
            }
            // The item is added only after its day, night and air-quality fields are all set.
            forecast.forecasts.add(day)
        }
        return forecast
    }

    /**
     * Maps each hourly entry, in order, to one Forecast. Pressure is not read from the hourly
     * entries.
     */
    fun toHourlyForecast(data: List<AccuweatherHourlyForecast>): HourlyForecastObject {
        val forecast = HourlyForecastObject()
        // Falls back to Double.MAX_VALUE when no current conditions are known
        val pressureValue = MainActivity.instance
                ?.getActiveLocation()
                ?.currentConditions
                ?.pressureValue
                ?: Double.MAX_VALUE
        data.forEach {
            val forecastHour = Forecast()
            forecastHour.date = it.epochDateTime * 1000L
            forecastHour.weatherText = it.iconPhrase
            forecastHour.weatherIcon = it.weatherIcon
            forecastHour.temperatureValue = it.temperature.value
            forecastHour.realTemperatureValue = it.realFeelTemperature.value
            forecastHour.relativeHumidityValue = it.relativeHumidity
            forecastHour.devPointValue = it.dewPoint.value
            forecastHour.windDirection = it.wind.direction.degrees
            forecastHour.windDirectionName = it.wind.direction.localized
            forecastHour.windValue = it.wind.speed.value
            forecastHour.windGustsValue = it.windGust.speed.value
            forecastHour.uvIndex = it.uvIndex
            forecastHour.uvIndexText = it.uvIndexText
            forecastHour.visibilityValue = it.visibility.value
            forecastHour.cloudCoverValue = it.cloudCover
            forecastHour.ceilingValue = it.ceiling.value
            // precipitationValue takes the total liquid amount, while rain, snow and ice are kept
            // as separate fields.
            forecastHour.precipitationValue = it.totalLiquid.value
            forecastHour.rainValue = it.rain.value
            forecastHour.snowValue = it.snow.value
            forecastHour.iceValue = it.ice.value
            // Every hour gets the same value. It was read once before the loop, from the location
            // MainActivity reports as active at call time.
            forecastHour.pressureValue = pressureValue
            forecast.forecasts.add(forecastHour)
        }
        return forecast
    }

    /**
     * Follows the same steps as fetchCurrent except for the key passed to the forecast call. A
     * null forecast response hits the !!, throws, and is reported as null.
     */
    override suspend fun fetchDaily(location: LocationResult): DailyForecastObject? {
        val indexes = intArrayOf(0, 1, 2)
        // requestKey is computed outside the try, so an exception from pickRandomKey is not caught
        // here and reaches the caller.
        val requestKey = pickRandomKey(indexes)
        try {
            val accuweatherConnector = AccuweatherConnector.factory.create()
            if (0 == location.key) {
                // As in fetchCurrent, the resolved key is stored on location and reused by later
                // calls.
                location.key = accuweatherConnector.getLocationKeyByGeoposition(
                        "${location.lat},${location.lng}",
                        EncodedText.key(this),
                        currentLanguage()
                )!!.key
            }
            // location.key is non-zero here unless the lookup itself returned 0.
            return accuweatherConnector.getDailyForecast(
                    location.key,
                    requestKey,
                    currentLanguage(),
                    "true",
                    "true"
            )!!.let {
                // Conversion runs inside the try, so a failure while mapping also ends in null.
                toDailyForecast(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Reached only through the catch, because the try block always returns.
        return null
    }

    /**
     * Same flow as fetchDaily: resolve key if 0, request with the selectKey key, and return null
     * on any failure.
     */
    override suspend fun fetchHourly(location: LocationResult): HourlyForecastObject? {
        val indexes = intArrayOf(0, 1, 2)
        // As in fetchDaily, this call sits outside the try, so its exceptions are not caught here.
        val requestKey = pickRandomKey(indexes)
        try {
            val accuweatherConnector = AccuweatherConnector.factory.create()
            if (0 == location.key) {
                location.key = accuweatherConnector.getLocationKeyByGeoposition(
                        "${location.lat},${location.lng}",
                        EncodedText.key(this),
                        currentLanguage()
                )!!.key
            }
            // The response must be non-null, and the whole list is passed to toHourlyForecast.
            return accuweatherConnector.getHourlyForecast(
                    location.key,
                    requestKey,
                    currentLanguage(),
                    "true",
                    "true"
            )!!.let {
                toHourlyForecast(it)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * For codes 1 to 6 and 13 to 23, isReverse false gives the sun variant. For codes 33 to 44,
     * the default is the moon variant and isReverse switches to sun. For example, code 3 gives
     * "cloud_sun", code 3 with isReverse gives "cloud_moon", and code 35 gives "cloud_moon".
     */
    override fun iconCode(resolver: Data): String = when (resolver.weatherIcon) {
            1, 2 -> if (resolver.isReverse) "moon" else "sun"
            3, 4, 6 -> if (resolver.isReverse) "cloud_moon" else "cloud_sun"
            5 -> if (resolver.isReverse) "fog_moon" else "fog_sun"
            // Codes 7, 8, 11, 12, 15, 18, 19, 22, 24 to 26, 29 and 32 ignore isReverse.
            7, 8 -> "cloud"
            11 -> "fog"
            12, 18 -> "rain"
            13, 14 -> if (resolver.isReverse) "moon_rain" else "sun_rain"
            15 -> "tstorm"
            16, 17 -> if (resolver.isReverse) "tstorm_moon" else "tstorm_sun"
            19, 22 -> "snow"
            20, 21, 23 -> if (resolver.isReverse) "moon_snow" else "sun_snow"
            24, 25, 26, 29 -> "sleet"
            32 -> "wind"
            33, 34 -> if (resolver.isReverse) "sun" else "moon"
            35, 36, 38 -> if (resolver.isReverse) "cloud_sun" else "cloud_moon"
            37 -> if (resolver.isReverse) "fog_sun" else "fog_moon"
            39, 40 -> if (resolver.isReverse) "sun_rain" else "moon_rain"
            41, 42 -> if (resolver.isReverse) "tstorm_sun" else "tstorm_moon"
            // Any code not listed, such as 9, 10, 27, 28, 30, 31 or anything above 44, falls to
            // "sun" whatever isReverse is.
            43, 44 -> if (resolver.isReverse) "sun_snow" else "moon_snow"
            else -> "sun"
        }

    /**
     * Returns sourceId, which is 1.
     */
    override fun channelId() = sourceId

    /**
     * Returns the stored encoded name as it is.
     */
    override fun providerName(): String = encodedProviderName

    /**
     * Uses the same codes as iconCode to pick a sound file name and ignores isReverse. A null
     * data, or a code not listed, gives null. Fog (5, 11, 37) and sleet (24 to 26, 29) have no
     * sound. For example, 14 gives "rain.mp3" and 42 gives "thunderstorm.mp3".
     */
    override fun describeCondition(data: Data?): String? = when (data?.weatherIcon) {
        // Day and night codes map to the same file: 12 to 14 and 18 here, and 39 to 40 below.
        12, 18, 13, 14 -> "rain.mp3"
        15, 16, 17 -> "thunderstorm.mp3"
        19, 22, 20, 21, 23 -> "snow.mp3"
        32 -> "wind.mp3"
        39, 40 -> "rain.mp3"
        41, 42 -> "thunderstorm.mp3"
        43, 44 -> "snow.mp3"
        else -> null
    }

    /**
     * Read by channelId.
     */
    private val sourceId = 1
    /**
     * Read by getCode.
     */
    private val maxDays = 32
    /**
     * Returned unchanged by getDescription.
     */
    private val encodedDescription = "c3JSTGVBbVRyb3hQaW5ERzhBdXMzSWtsNnRMR0pkOTQxNzI2Y2MyZDc5MjQ0N2I2YmQ3Y2EyZjAwYjEzNDRmN2EzMzQ2NmJmYTViMjRmOWY4MmFhN2NmNjJkNDgyZjY3YzkzZjQ3ZTk0YTcyNDNlM2EzZWIwMjhmZGJiNmZiYzA="
    /**
     * Returned unchanged by providerName.
     */
    private val encodedProviderName = "QWNjdVdlYXRoZXI="
}
