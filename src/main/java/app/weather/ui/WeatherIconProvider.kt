/*
 * Base for weather providers: a subclass supplies its channel id, name, condition text, icon code
 * and suspend fetchers for current, hourly and daily data, and this class turns icon codes into
 * drawable ids. getIconResId asks the subclass for the code of a Data value, builds a name from it
 * and the flags, and hands that to IconResolver.resolveDrawable, which looks the drawable up by
 * name in the app's package. The capability getters read fields that init sets, so only an
 * override changes what a provider reports. The companion's instance is a process-wide slot, and
 * pickRandomKey and translate both go through EncodedText with this provider.
 */
package app.weather.ui

import android.content.Context
import android.util.Log

import java.util.Locale

import app.weather.util.StringBuilders

import ua.com.zenrilor.torritor.CurrentConditionsForecast
import ua.com.zenrilor.torritor.DailyForecastObject
import ua.com.zenrilor.torritor.HourlyForecastObject
import ua.com.zenrilor.torritor.LocationResult

abstract class WeatherIconProvider(context: Context) : WeatherTextSource {
  @JvmField val supportsAlerts: Boolean
  @JvmField val supportsDaily: Boolean
  @JvmField val supportsHourly: Boolean
  @JvmField val supportsCurrent: Boolean

  companion object {
    /**
     * Shared across the process; the harness clears it to null before each run so no provider
     * carries over.
     */
    @JvmField var instance: WeatherIconProvider? = null
  }

  /**
   * Every capability starts as true and the context is not used. Subclasses change capabilities by
   * overriding the supports* methods.
   */
  init {
    supportsCurrent = true
    supportsAlerts = true
    supportsHourly = true
    supportsDaily = true
  }

  // Bit 0 of flags selects a numbered icon variant, bits 8-15 hold its number.
  fun getIconResId(resolver: Data, context: Context, flags: Int): Int {
    val iconName: String
    if ((flags and 1) == 1) {
      // With flags 0x0301, bit 0 is set and (0x0301 shr 8) and 255 is 3, so an icon code "rain"
      // becomes "rain_3".
      iconName = iconCode(resolver) + '_' + (flags shr 8 and 255)
    } else {
      // With bit 0 clear the upper bits are ignored: flags 0x0300 gives "dark_" plus the code.
      iconName = "dark_" + iconCode(resolver)
    }

    return IconResolver.resolveDrawable(iconName, context)
  }

  fun currentLanguage(): String {
    // The default locale is read on every call, so runtime locale changes are picked up.
    val locale = Locale.getDefault()
    return locale.language
  }

  // Picks a random key whose index is listed in allowedIndexes, giving up after 100 attempts.
  open fun pickRandomKey(allowedIndexes: IntArray?): String {
    val keys: List<String> = EncodedText.keys(this)
    var count = 0

    // Because count is pre-incremented, the body runs at most 99 times. A null allowedIndexes is
    // not accepted.
    while (++count < 100) {
      val keyList = keys as ArrayList<String>
      // Math.random is in [0, 1), so with 10 keys a draw of 0.57 gives index 5, and the index
      // never reaches the size.
      val index = (Math.random() * keyList.size.toDouble()).toInt()
      var allowed = false
      for (allowedIndex in allowedIndexes!!) {
        if (index == allowedIndex) {
          allowed = true
          break
        }
      }
      if (allowed) {
        return keyList[index]
      }
    }

    Log.e("Reader", "Number of attempts to get key have been exceeded")
    // Callers receive an empty string when no allowed index was drawn.
    return ""
  }

  abstract fun channelId(): Int

  open fun supportsCurrentConditions(): Boolean {
    return supportsCurrent
  }

  open fun supportsHourlyForecast(): Boolean {
    return supportsHourly
  }

  open fun supportsDailyForecast(): Boolean {
    return supportsDaily
  }

  open fun supportsAlertsFeed(): Boolean {
    return supportsAlerts
  }

  abstract fun describeCondition(resolver: Data?): String?

  override fun translate(input: String): String {
    return EncodedText.translate(this, input)
  }

  abstract fun iconCode(resolver: Data): String

  abstract suspend fun fetchCurrent(locationData: LocationResult): CurrentConditionsForecast?

  abstract suspend fun fetchHourly(locationData: LocationResult): HourlyForecastObject?

  abstract suspend fun fetchDaily(locationData: LocationResult): DailyForecastObject?

  abstract fun providerName(): String

  object IconResolver {
    /**
     * The prefix follows the current theme, unlike getIconResId, which always uses "dark_".
     */
    @JvmStatic
    fun resolveLightOrDark(iconName: String, context: Context): Int {
      // In a light theme an icon name "rain" resolves as "light_rain", otherwise as "dark_rain".
      return resolveDrawable((if (LocationManager.isLightTheme(context)) "light_" else "dark_") + iconName, context)
    }

    @JvmStatic
    fun resolveDrawable(iconName: String, context: Context): Int {
      // getIdentifier searches by name at run time, so the built name must match a drawable
      // resource name exactly.
      val resId = context
        .resources
        .getIdentifier(iconName, "drawable", context
        .packageName)
      // A zero id means the drawable is missing. It is logged and still returned, so callers must
      // handle 0.
      if (resId == 0) {
        val message = String.format("No such drawable: %s", iconName)
        Log.e("Adaptor", message)
      }

      return resId
    }

    /**
     * Builds the same key as getIconResId, but from a ready icon name.
     */
    @JvmStatic
    fun resolveIconVariant(iconName: String, context: Context, flags: Int): Int {
      val key = if ((flags and 1) == 1)
        iconName + "_" + (flags shr 8 and 255) else
        "dark_" + iconName

      return resolveDrawable(key, context)
    }
  }

  /**
   * Implemented by forecast rows that give the icon data of their condition.
   */
  interface IconSource {
    fun getIconData(isReverse: Boolean): Data
  }

  /**
   * Value type whose equality covers icon, image and reverse flag together.
   */
  class Data(
    @JvmField val weatherIcon: Int,
    @JvmField val weatherImage: String,
    /**
     * Mutable yet part of hashCode, so changing it after the object is used as a hash key
     * loses the entry.
     */
    @JvmField var isReverse: Boolean
  ) {

    override fun equals(other: Any?): Boolean {
      if (this !== other) {
        if (other is Data) {
          // weatherImage is compared with ==, which in Kotlin calls equals, so equal text held in
          // different String objects still matches.
          if (this.weatherIcon == other.weatherIcon && this.weatherImage == other.weatherImage && this.isReverse == other.isReverse) {
            return true
          }
        }
        return false
      }
      return true
    }

    override fun hashCode(): Int {
      val iconHash = this.weatherIcon * 31
      val image: String? = this.weatherImage
      // With icon 2, image hash h and isReverse true, the result is (2*31 + h)*31 + 1.
      val partialHash = (iconHash + (image?.hashCode() ?: 0)) * 31
      val reverseHash = if (this.isReverse) 1 else 0
      return partialHash + reverseHash
    }

    override fun toString(): String {
      // The output reads like Data(weatherIcon=2, weatherImage=x, isReverse=true).
      val s = StringBuilders.builder("Data(weatherIcon=")
      s.append(this.weatherIcon)
      s.append(", weatherImage=")
      s.append(this.weatherImage)
      s.append(", isReverse=")
      s.append(this.isReverse)
      s.append(")")
      return s.toString()
    }
  }
}
