/*
 * Adapts one weather connector to the app's WeatherIconProvider contract. Each fetch method
 * creates a connector from its factory and requests data for the location's coordinates, using the
 * key from EncodedText.key(this) and currentLanguage(). It then converts the response with one of
 * the private extension mappers. The mappers scale timestamps by 1000 and wind speed by 3.6, and
 * fill fields the response lacks with MAX_VALUE or empty strings. iconCode and describeCondition
 * later read the stored weatherIcon condition code and weatherImage string back out of those
 * models to choose an icon name or a sound file name.
 */
package app.weather.ui

import android.content.Context
import ua.com.zenrilor.torritor.CurrentConditionsForecast
import ua.com.zenrilor.torritor.DailyForecastItem
import ua.com.zenrilor.torritor.DailyForecastObject
import ua.com.zenrilor.torritor.Forecast
import ua.com.zenrilor.torritor.HourlyForecastObject
import ua.com.zenrilor.torritor.LocationResult
import ua.com.zenrilor.torritor.OpenWeatherConnector

internal class OpenWeatherAdapter(context: Context) : WeatherIconProvider(context) {

    override fun channelId() = 2

    override fun getCode() = 32

    override fun getDescription() = "ZDUxMWMwYzNjN2ZjNmRiNjNjMjdhNDNmNDAyNGI3YmM="

    private val label = "T3BlbldlYXRoZXI="

    override fun providerName() = label

    override fun supportsDailyForecast() = false

    override fun supportsHourlyForecast() = false

    override fun supportsCurrentConditions() = false

    override fun supportsAlertsFeed() = false

    override suspend fun fetchCurrent(location: LocationResult): CurrentConditionsForecast? {
        // A null response passes through the safe call as null. Any Throwable is printed and also
        // turned into null, including an index error from an empty weather list in the mapper, so
        // callers cannot tell failure from absence.
        return try {
            val connector = OpenWeatherConnector.ConnectorFactory.FACTORY.createConnector()
            connector.getCurrentConditions(location.lat, location.lng, EncodedText.key(this), currentLanguage())?.toCurrentConditionsForecast()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun fetchDaily(location: LocationResult): DailyForecastObject? {
        // Mapping runs inside the try, so one malformed item turns the whole daily result into
        // null rather than dropping only that item.
        return try {
            val connector = OpenWeatherConnector.ConnectorFactory.FACTORY.createConnector()
            connector.getDailyForecast(location.lat, location.lng, EncodedText.key(this), currentLanguage())?.toDailyForecastObject()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    override suspend fun fetchHourly(location: LocationResult): HourlyForecastObject? {
        return try {
            val connector = OpenWeatherConnector.ConnectorFactory.FACTORY.createConnector()
            connector.getHourlyForecast(location.lat, location.lng, EncodedText.key(this), currentLanguage())?.toHourlyForecastObject()
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Maps groups of condition codes to sound file names. A null resolver makes code null. Codes
     * outside these lists, such as 611, 701 or any 800s code, fall to else, so no sound is chosen.
     */
    override fun describeCondition(resolver: Data?): String? {
        val code = resolver?.weatherIcon
        return when (code) {
            200, 201, 202, 210, 211, 212, 221, 230, 231, 232 -> "thunderstorm.mp3"
            300, 301, 302, 310, 311, 312, 313, 314, 321, 500, 501, 502, 503, 504, 511, 520, 521, 522, 531 -> "rain.mp3"
            600, 601, 602, 620, 621, 622 -> "snow.mp3"
            771, 781 -> "wind.mp3"
            else -> null
        }
    }

    /**
     * Maps each condition code to an icon base name. Only lighter conditions such as 200, 300 or
     * 800 get a sun or moon variant through selectIcon; heavier ones such as 202 use one fixed
     * name. Unknown codes, including the 0 stored for daily night entries, return sun.
     */
    override fun iconCode(resolver: Data) = when (resolver.weatherIcon) {
        200 -> selectIcon(resolver, "tstorm_sun", "tstorm_moon")
        201 -> "tstorm"
        202 -> "tstorm"
        210 -> selectIcon(resolver, "tstorm_sun", "tstorm_moon")
        211 -> "tstorm"
        212 -> "tstorm"
        221 -> selectIcon(resolver, "tstorm_sun", "tstorm_moon")
        230 -> selectIcon(resolver, "tstorm_sun", "tstorm_moon")
        231 -> selectIcon(resolver, "tstorm_sun", "tstorm_moon")
        232 -> "tstorm"
        300 -> selectIcon(resolver, "sun_rain", "moon_rain")
        301 -> selectIcon(resolver, "sun_rain", "moon_rain")
        302 -> "rain"
        310 -> selectIcon(resolver, "sun_rain", "moon_rain")
        311 -> selectIcon(resolver, "sun_rain", "moon_rain")
        312 -> "rain"
        313 -> "rain"
        314 -> "rain"
        321 -> "rain"
        500 -> "rain"
        501 -> "rain"
        502 -> "rain"
        503 -> "rain"
        504 -> "rain"
        511 -> "sleet"
        520 -> "rain"
        521 -> "rain"
        522 -> "rain"
        531 -> "rain"
        600 -> "snow"
        601 -> "snow"
        602 -> "snow"
        611 -> "sleet"
        612 -> "sleet"
        613 -> "sleet"
        615 -> "sleet"
        616 -> "sleet"
        620 -> "sleet"
        621 -> "snow"
        622 -> "snow"
        701 -> "fog"
        711 -> "fog"
        721 -> "fog"
        731 -> "fog"
        741 -> "fog"
        751 -> "fog"
        761 -> "fog"
        762 -> "fog"
        771 -> "wind"
        781 -> "wind"
        800 -> selectIcon(resolver, "sun", "moon")
        801 -> selectIcon(resolver, "sun", "moon")
        802 -> selectIcon(resolver, "cloud_sun", "cloud_moon")
        803 -> selectIcon(resolver, "cloud_sun", "cloud_moon")
        804 -> "cloud"
        else -> "sun"
    }

    // Daytime picks the sun icon unless inverted; night time the other way round.
    private fun selectIcon(resolver: Data, sunIcon: String, moonIcon: String): String {
        // Worked cases: image "10d" with isReverse false gives false, so sunIcon; image "10n" with
        // isReverse false gives true, so moonIcon; setting isReverse flips both.
        return when (if (resolver.weatherImage.contains("d")) resolver.isReverse else !resolver.isReverse) {
            false -> sunIcon
            true -> moonIcon
        }
    }

    /**
     * Only the first weather entry is used; an empty list throws here, and fetchCurrent turns that
     * into null.
     */
    private fun OpenWeatherConnector.CurrentConditions.toCurrentConditionsForecast(): CurrentConditionsForecast {
        val out = CurrentConditionsForecast()
        // Scales seconds to milliseconds. The L suffix makes the product a Long, so 1700000000
        // becomes 1700000000000 without Int overflow.
        out.date = dt * 1000L
        out.weatherText = weather[0].description
        out.weatherIcon = weather[0].id
        out.weatherImage = weather[0].icon
        out.temperatureValue = main.temp
        out.realTemperatureValue = main.feelsLike
        out.relativeHumidityValue = main.humidity
        // Fields the response has no value for are set to MAX_VALUE or an empty string rather than
        // left at their defaults.
        out.devPointValue = Double.MAX_VALUE
        out.windDirection = wind.deg
        out.windDirectionName = ""
        // Wind speed is scaled by 3.6, the metres-per-second to kilometres-per-hour factor: 5.0
        // becomes 18.0.
        out.windValue = wind.speed * 3.6
        out.windGustsValue = Double.MAX_VALUE
        out.uvIndex = Int.MAX_VALUE
        out.uvIndexText = ""
        out.visibilityValue = Double.MAX_VALUE
        out.cloudCoverValue = clouds.cloudiness
        out.ceilingValue = Double.MAX_VALUE
        out.pressureValue = main.pressure
        // A missing precipitation block counts as 0.0.
        out.precipitationValue = precipitation?.value ?: 0.0
        return out
    }

    private fun OpenWeatherConnector.DailyForecast.toDailyForecastObject(): DailyForecastObject {
        val out = DailyForecastObject()
        list.forEach { item ->
            val forecast = DailyForecastItem()

            forecast.date = item.dt * 1000L
            forecast.sunrise = item.sunrise * 1000L
            forecast.sunset = item.sunset * 1000L

            forecast.day.weatherIcon = item.weather[0].id
            forecast.day.weatherImage = item.weather[0].icon
            forecast.day.weatherText = item.weather[0].description
            forecast.day.temperatureValue = item.temp.day
            forecast.day.windDirection = item.deg
            forecast.day.windDirectionName = ""
            forecast.day.windValue = item.speed * 3.6
            forecast.day.windGustsValue = Double.MAX_VALUE
            // Precipitation is the plain sum of rain and snow, e.g. 2.5 + 1.0 = 3.5, while ice is
            // always 0.0.
            forecast.day.precipitationValue = item.rain + item.snow
            forecast.day.rainValue = item.rain
            forecast.day.snowValue = item.snow
            forecast.day.iceValue = 0.0

            // Only the night temperature comes from the response, so every other night field is
            // zeroed or emptied. The weatherIcon of 0 sends iconCode to its else branch.
            forecast.night.weatherIcon = 0
            forecast.night.weatherText = ""
            forecast.night.temperatureValue = item.temp.night
            forecast.night.windDirection = 0.0
            forecast.night.windDirectionName = ""
            forecast.night.windValue = 0.0
            forecast.night.windGustsValue = 0.0
            forecast.night.precipitationValue = 0.0
            forecast.night.rainValue = 0.0
            forecast.night.snowValue = 0.0
            forecast.night.iceValue = 0.0

            out.forecasts.add(forecast)
        }
        return out
    }

    private fun OpenWeatherConnector.HourlyForecast.toHourlyForecastObject(): HourlyForecastObject {
        val out = HourlyForecastObject()
        list.forEach { item ->
            val forecast = Forecast()
            forecast.date = item.dt * 1000L
            forecast.weatherText = item.weather[0].description
            forecast.weatherIcon = item.weather[0].id
            forecast.weatherImage = item.weather[0].icon
            forecast.temperatureValue = item.main.temp
            forecast.realTemperatureValue = item.main.feelsLike
            forecast.relativeHumidityValue = item.main.humidity
            forecast.devPointValue = Double.MAX_VALUE
            forecast.windDirection = item.wind.deg
            forecast.windDirectionName = ""
            forecast.windValue = item.wind.speed * 3.6
            forecast.windGustsValue = Double.MAX_VALUE
            forecast.uvIndex = Int.MAX_VALUE
            forecast.uvIndexText = ""
            forecast.visibilityValue = Double.MAX_VALUE
            forecast.cloudCoverValue = item.clouds.cloudiness
            forecast.ceilingValue = Double.MAX_VALUE
            // Only the one-hour rain and snow amounts are read, and an absent block counts as 0.0,
            // so rain 0.4 with no snow gives precipitation 0.4.
            forecast.precipitationValue = (item.rain?.oneHour ?: 0.0) + (item.snow?.oneHour ?: 0.0)
            forecast.rainValue = item.rain?.oneHour ?: 0.0
            forecast.snowValue = item.snow?.oneHour ?: 0.0
            forecast.iceValue = 0.0
            forecast.pressureValue = item.main.pressure
            out.forecasts.add(forecast)
        }
        return out
    }
}
