/*
 * Fetches current, daily and hourly weather for a location through the WeatherBitConnector client
 * and turns the responses into the app's CurrentConditionsForecast, DailyForecastObject and
 * HourlyForecastObject models. Each fetch builds a fresh client from the connector factory and
 * sends the coordinates, EncodedText.key(this), currentLanguage() and "M", then runs a private
 * extension converter on the response. Any Throwable from the request or the conversion is printed
 * and becomes null. The stored weather code and image string are later read back through a Data
 * value by iconCode and describeCondition.
 */
package app.weather.ui

import android.content.Context
import ua.com.zenrilor.torritor.CurrentConditionsForecast
import ua.com.zenrilor.torritor.DailyForecastItem
import ua.com.zenrilor.torritor.DailyForecastObject
import ua.com.zenrilor.torritor.Forecast
import ua.com.zenrilor.torritor.HourlyForecastObject
import ua.com.zenrilor.torritor.LocationResult
import ua.com.zenrilor.torritor.WeatherBitConnector

/**
 * Overrides WeatherIconProvider's identity getters, capability flags, fetchers and icon lookups,
 * and declares no fields of its own.
 */
class WeatherBitAdaptor(context: Context) : WeatherIconProvider(context) {

	override fun getCode(): Int {
		return 32
	}

	override fun getDescription(): String {
		return "MDkwYzJkYzQ4ZWQzNGQwYzgyNjZhMmZkN2FjNzIyY2I="
	}

	override fun channelId(): Int {
		return 4
	}

    override fun providerName(): String {
        return "V2VhdGhlckJpdA=="
    }

	override fun supportsCurrentConditions(): Boolean {
		return false
	}

	override fun supportsDailyForecast(): Boolean {
		return false
	}

	override fun supportsHourlyForecast(): Boolean {
		return false
	}

	override fun supportsAlertsFeed(): Boolean {
		return false
	}

	/**
	 * Both a null response and a thrown error end as null, and so does an empty items list,
	 * because the conversion throws on items[0].
	 */
	override suspend fun fetchCurrent(location: LocationResult): CurrentConditionsForecast? {
		return try {
			WeatherBitConnector.factory.create().getCurrentWeather(
				location.lat,
				location.lng,
				EncodedText.key(this),
				currentLanguage(),
				"M"
			)?.toCurrentForecast()
		} catch (t: Throwable) {
			t.printStackTrace()
			null
		}
	}

	/**
	 * Same request as fetchCurrent, with 16 as the final argument.
	 */
	override suspend fun fetchDaily(location: LocationResult): DailyForecastObject? {
		return try {
			WeatherBitConnector.factory.create().getDailyForecast(
				location.lat,
				location.lng,
				EncodedText.key(this),
				currentLanguage(),
				"M",
				16
			)?.toDailyForecast()
		} catch (t: Throwable) {
			t.printStackTrace()
			null
		}
	}

	/**
	 * Same request as fetchCurrent, with 120 as the final argument.
	 */
	override suspend fun fetchHourly(location: LocationResult): HourlyForecastObject? {
		return try {
			WeatherBitConnector.factory.create().getHourlyForecast(
				location.lat,
				location.lng,
				EncodedText.key(this),
				currentLanguage(),
				"M",
				120
			)?.toHourlyForecast()
		} catch (t: Throwable) {
			t.printStackTrace()
			null
		}
	}

	/**
	 * Some codes choose a day or night variant through pickDayNightIcon, others give one fixed
	 * name, and any unlisted code, such as 0, falls back to "sun".
	 */
	override fun iconCode(resolver: Data): String {
		return when (resolver.weatherIcon) {
			200 -> {
				pickDayNightIcon(resolver, "tstorm_sun", "tstorm_moon")
			}
			201,
			202 -> {
				"tstorm"
			}
			230,
			231 -> {
				pickDayNightIcon(resolver, "tstorm_sun", "tstorm_moon")
			}
			232,
			233 -> {
				"tstorm"
			}
			300,
			301,
			302 -> {
				pickDayNightIcon(resolver, "sun_rain", "moon_rain")
			}
			500 -> {
				pickDayNightIcon(resolver, "sun_rain", "moon_rain")
			}
			501,
			502 -> {
				"rain"
			}
			511 -> {
				"sleet"
			}
			520,
			521,
			522 -> {
				"rain"
			}
			600 -> {
				pickDayNightIcon(resolver, "sun_snow", "moon_snow")
			}
			601,
			602 -> {
				"snow"
			}
			610,
			611,
			612 -> {
				"sleet"
			}
			621,
			622 -> {
				"snow"
			}
			// 623 takes the day/night snow pair, while 621 and 622 give plain "snow".
			623 -> {
				pickDayNightIcon(resolver, "sun_snow", "moon_snow")
			}
			700,
			711,
			721,
			731 -> {
				pickDayNightIcon(resolver, "fog_sun", "fog_moon")
			}
			741,
			751 -> {
				"fog"
			}
			800,
			801 -> {
				pickDayNightIcon(resolver, "sun", "moon")
			}
			802,
			803 -> {
				pickDayNightIcon(resolver, "cloud_sun", "cloud_moon")
			}
			804 -> {
				"cloud"
			}
			900 -> {
				"rain"
			}
			else -> {
				"sun"
			}
		}
	}

	/**
	 * A null resolver makes code null, which returns null just as any unlisted code does. Code 623
	 * yields "wind.mp3" even though iconCode shows a snow icon for it.
	 */
	override fun describeCondition(resolver: Data?): String? {
		val code = resolver?.weatherIcon
		return  when (code) {
			200, 201, 202, 230, 231, 232, 233 -> {
				"thunderstorm.mp3"
			}
			500, 501, 502, 511, 520, 521, 522 -> {
				"rain.mp3"
			}
			600, 601, 602, 621, 622 -> {
				"snow.mp3"
			}
			623 -> {
				"wind.mp3"
			}
			else -> {
				null
			}
		}
	}

	/**
	 * The image counts as day when it holds a "d" anywhere. The xor with isReverse flips the
	 * result, so a "d" image with isReverse true yields nightIcon.
	 */
	private fun pickDayNightIcon(resolver: Data, dayIcon: String, nightIcon: String): String {
        val isDay = resolver.weatherImage.contains("d")
        return if (isDay.xor(resolver.isReverse)) dayIcon else nightIcon
    }

	/**
	 * Reads only the first entry of items, so an empty list throws here.
	 */
	private fun WeatherBitConnector.CurrentItem.toCurrentForecast(): CurrentConditionsForecast {
		val result = CurrentConditionsForecast()
		items[0].apply {
			// Multiplying by 1000 turns seconds into milliseconds, so 1,700,000,000 becomes
			// 1,700,000,000,000.
			result.date = ts * 1_000
			result.weatherText = weather.description
			result.weatherIcon = weather.code
			result.weatherImage = weather.icon
			result.temperatureValue = temp
			result.realTemperatureValue = appTemp
			result.relativeHumidityValue = rh
			result.devPointValue = dewpt
			result.windDirection = windDir
			result.windDirectionName = windCdir
			// 3.6 is the factor from metres per second to kilometres per hour, so 5 becomes 18.
			result.windValue = windSpd * 3.6
			// Gusts and ceiling get Double.MAX_VALUE instead of a value from the response.
			result.windGustsValue = Double.MAX_VALUE
			// toInt truncates, so 6.8 becomes 6.
			result.uvIndex = uv.toInt()
			result.uvIndexText = ""
			result.visibilityValue = vis
			result.cloudCoverValue = clouds
			result.ceilingValue = Double.MAX_VALUE
			result.pressureValue = pres
			result.precipitationValue = precip 
		}

		return result
	}

	/**
	 * Adds one DailyForecastItem per entry, in response order, so an empty list yields an empty
	 * forecasts list.
	 */
	private fun WeatherBitConnector.DailyItem.toDailyForecast(): DailyForecastObject {
		val result = DailyForecastObject()
		items.forEach {
			val fdi = DailyForecastItem()
			// Daytime precipitation only counts from a probability of 38 on
			val precip = when {
				it.pop >= 38 -> it.precip
				else -> 0.0
			}
			fdi.date = it.ts * 1000
			fdi.sunrise = it.sunriseTs * 1000
			fdi.sunset = it.sunsetTs * 1000

			fdi.day.weatherIcon = it.weather.code
			fdi.day.weatherImage = it.weather.icon
			fdi.day.weatherText = it.weather.description
			fdi.day.temperatureValue = it.highTemp
			fdi.day.windDirection = it.windDir
			fdi.day.windDirectionName = it.windCdir
			fdi.day.windValue = it.windSpd * 3.6
			fdi.day.windGustsValue = it.windGustSpd * 3.6
			fdi.day.precipitationValue = precip
			// Positive snow zeroes rain but keeps the full precipitation. With pop 40, precip 3.0
			// and snow 1.2, the result is precipitation 3.0, rain 0.0 and snow 1.2.
			fdi.day.rainValue = if (it.snow > 0) 0.0 else precip
			fdi.day.snowValue = it.snow
			fdi.day.iceValue = 0.0

			// The night half reuses the day's code and text, gets no weatherImage, and takes the
			// low temperature.
			fdi.night.weatherIcon = it.weather.code
			fdi.night.weatherText = it.weather.description
			fdi.night.temperatureValue = it.lowTemp
			fdi.night.windDirection = it.windDir
			fdi.night.windDirectionName = it.windCdir
			fdi.night.windValue = it.windSpd * 3.6
			fdi.night.windGustsValue = it.windGustSpd * 3.6
			// The night half skips the probability check, so with pop 30 and precip 3.0 the day
			// shows 0.0 while the night shows 3.0.
			fdi.night.precipitationValue = it.precip
			fdi.night.rainValue = 0.0
			fdi.night.snowValue = 0.0
			fdi.night.iceValue = 0.0

			result.forecasts.add(fdi)
		}

		return result
	}

	/**
	 * Builds one Forecast per hourly entry, in order, with the probability cut at 32 rather than
	 * 38.
	 */
	private fun WeatherBitConnector.HourlyItem.toHourlyForecast(): HourlyForecastObject {
		val result = HourlyForecastObject()
		items.forEach {
			val forecast = Forecast()
			// Precipitation only counts from a probability of 32 on
			val precip = when {
				it.pop >= 32 -> it.precip
				else -> 0.0
			}

			forecast.date = it.ts * 1000
			forecast.weatherText = it.weather.description
			forecast.weatherIcon = it.weather.code
			forecast.weatherImage = it.weather.icon
			forecast.temperatureValue = it.temp
			forecast.realTemperatureValue = it.appTemp
			forecast.relativeHumidityValue = it.rh
			forecast.devPointValue = it.dewpt
			forecast.windDirection = it.windDir
			forecast.windDirectionName = it.windCdir
			forecast.windValue = it.windSpd * 3.6
			forecast.windGustsValue = it.windGustSpd * 3.6
			forecast.uvIndex = it.uv.toInt()
			forecast.uvIndexText = ""
			forecast.visibilityValue = it.vis
			forecast.cloudCoverValue = it.clouds
			forecast.ceilingValue = Double.MAX_VALUE
			forecast.precipitationValue = precip
			// With pop 32, precip 1.0 and snow 0, rain is 1.0; with pop 31, both precipitation and
			// rain are 0.0.
			forecast.rainValue = if (it.snow > 0) 0.0 else precip
			forecast.snowValue = it.snow
			forecast.iceValue = 0.0
			forecast.pressureValue = it.pres
			forecast.ozoneValue = it.ozone

			result.forecasts.add(forecast)
		}

		return result
	}
}
