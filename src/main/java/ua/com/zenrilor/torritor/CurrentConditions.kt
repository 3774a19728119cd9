/*
 * Shows current conditions and an hourly graph for MainActivity's active location inside a
 * scrolling view. On attach it registers itself with MainActivity and sends messages with codes 4
 * and 5 to the bound service. It then fills the graph with placeholder hours, applies theme
 * colors, and either shows ads or queues them. renderHourlyForecast replaces the graph entries
 * with forecast items plus sunrise and sunset markers, redraws, and half a second later scrolls to
 * now and may play a sound for the current condition. Coroutines run in the view's own scope,
 * which is cancelled at detach and recreated at the next attach.
 */
package ua.com.zenrilor.torritor

import android.content.Context
import android.os.Message
import android.os.RemoteException
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

import app.weather.ui.AccuweatherAdapter
import app.weather.ui.AdditionalInfoTextFitter
import app.weather.ui.CurrentWeatherView
import app.weather.ui.DarkSkyAdapter
import app.weather.ui.HourlyDataList
import app.weather.ui.HourlyForecastItem
import app.weather.ui.LocationManager
import app.weather.ui.NegatedValueSelector
import app.weather.ui.OpenWeatherAdapter
import app.weather.ui.RenderEmptyGraphsJob
import app.weather.ui.SoundPlayTask
import app.weather.ui.SoundPlayerScope
import app.weather.ui.TapCounterListener
import app.weather.ui.WeatherBitAdaptor
import app.weather.ui.WeatherIconProvider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import java.util.Calendar

import kotlin.coroutines.CoroutineContext

/**
 * The view is its own CoroutineScope, so a bare launch inside it runs on the main thread and is
 * tied to the job in scopeContext.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class CurrentConditions(context: Context, attrs: AttributeSet) : ScrollView(context, attrs), CoroutineScope {

    /**
     * Reads scopeContext each time, so replacing scopeContext in onAttachedToWindow changes the
     * scope that later launch calls use.
     */
    override val coroutineContext: CoroutineContext
        get() = scopeContext

    var scopeContext: CoroutineContext = Dispatchers.Main + Job()
    @JvmField
    var tapCount = 0
    /**
     * Stays null until onAttachedToWindow creates it, and a new instance is created on every
     * attach.
     */
    var currentWeatherView: CurrentWeatherView? = null

    /**
     * Plays the condition sound; its children are cancelled before each new sound task is
     * launched.
     */
    var soundHelper = SoundPlayerScope(context)
    /**
     * Looked up from MainActivity's layout in showAds rather than from this view, and removed from
     * its parent and destroyed at detach.
     */
    var adView: AdView? = null


    /**
     * Maps each daily forecast's sunrise time to true and its sunset time to false, in forecast
     * order; two days give four entries. The map is empty when the context is not a MainActivity
     * or there is no active location or daily forecast. A repeated time keeps the value written
     * last.
     */
    private val sunTimes: Map<Long, Boolean>
        get() {
            val result = LinkedHashMap<Long, Boolean>()
            val activity = context as? MainActivity
            val activeLocation = activity?.getActiveLocation()
            if (activeLocation != null) {
                val daily = activeLocation.dailyForecast
                daily?.forecasts?.forEach {
                    result[it.sunrise] = true
                    result[it.sunset] = false
                }
            }
            return result
        }

    /**
     * Picks a background and text color pair from the theme, recolors the containers and text, and
     * swaps every icon for its light or dark variant. Each lookup is nullable, so views absent
     * from the layout are skipped.
     */
    public fun applyThemeColors() {
        val textColor: Int
        val backgroundColor: Int

        if (LocationManager.isLightTheme(context)) {
            backgroundColor = ContextCompat.getColor(context, R.color.light_bg)
            textColor = ContextCompat.getColor(context, R.color.textColorMain)
        } else {
            backgroundColor = ContextCompat.getColor(context, R.color.dark_bg)
            textColor = ContextCompat.getColor(context, R.color.textColorDark)
        }

        val graph = findViewById<HourlyGraph?>(R.id.hourly_graph)
        val slidingContainer = findViewById<View?>(R.id.sliding_part_wrapper)
        val mainContainer = findViewById<View?>(R.id.main_wrapper)
        val hourlyTemperature = findViewById<View?>(R.id.hourly_temperature_button)
        val hourlyPrecipitation = findViewById<View?>(R.id.hourly_precipitation_button)
        val hourlyWind = findViewById<View?>(R.id.hourly_wind_button)
        val hourlyRewind = findViewById<View?>(R.id.hourly_rewind)

        if (null != graph) {
            // The graph is only re-prepared once it has been initialised.
            if (graph.init) {
                graph.prepareDraw()
            }
        }

        if (null != slidingContainer) {
            slidingContainer.setBackgroundColor(backgroundColor)
        }

        mainContainer?.setBackgroundColor(backgroundColor)

        if (null != hourlyTemperature) {
            hourlyTemperature.setBackgroundResource(WeatherIconProvider.IconResolver.resolveLightOrDark("temperature", context))
        }

        if (null != hourlyPrecipitation) {
            hourlyPrecipitation.setBackgroundResource(WeatherIconProvider.IconResolver.resolveLightOrDark("umbrella", context))
        }

        if (null != hourlyWind) {
            hourlyWind.setBackgroundResource(WeatherIconProvider.IconResolver.resolveLightOrDark("wind", context))
        }

        if (null != hourlyRewind) {
            hourlyRewind.setBackgroundResource(WeatherIconProvider.IconResolver.resolveLightOrDark("rewind", context))
        }

        val additionalWrapper = findViewById<View?>(R.id.additional_details_wrapper)

        if (null != additionalWrapper) {
            // Every TextView found under the additional-details wrapper gets the theme text color.
            LocationManager.findTextViews(additionalWrapper).forEach {
                it.setTextColor(textColor)
            }
        }

        findViewById<View?>(R.id.divider1)?.setBackgroundColor(textColor)
        findViewById<TextView?>(R.id.powered_by)?.setTextColor(textColor)
        val additionalWind = findViewById<ImageView?>(R.id.additional_wind)
        val currentWindDirection = findViewById<ImageView?>(R.id.current_wind_direction)
        val additionalGusts = findViewById<ImageView?>(R.id.additional_gusts)
        val additionalHumidity = findViewById<ImageView?>(R.id.additional_humidity)
        val additionalDewPoint = findViewById<ImageView?>(R.id.additional_dew_point)
        val additionalUVIndex = findViewById<ImageView?>(R.id.additional_uvindex)
        val additionalPrecipitation = findViewById<ImageView?>(R.id.additional_precipitation)
        val additionalPressure = findViewById<ImageView?>(R.id.additional_pressure)
        val additionalVisibility = findViewById<ImageView?>(R.id.additional_visibility)
        val additionalCloudCover = findViewById<ImageView?>(R.id.additional_cloud_cover)
        val additionalCeiling = findViewById<ImageView?>(R.id.additional_ceiling)

        additionalWind?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("wind", context))
        currentWindDirection?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("arrow", context))
        additionalGusts?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("tornado", context))
        additionalHumidity?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("humidity", context))
        additionalDewPoint?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("dew", context))
        additionalUVIndex?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("shades", context))
        additionalPrecipitation?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("umbrella", context))
        additionalPressure?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("cloud_download", context))
        additionalVisibility?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("visibility", context))
        additionalCloudCover?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("cloud", context))
        additionalCeiling?.setImageResource(WeatherIconProvider.IconResolver.resolveLightOrDark("cloud_upload", context))

        findViewById<TextView?>(R.id.rate_me_question_1)?.setTextColor(textColor)
        findViewById<TextView?>(R.id.rate_me_question_2)?.setTextColor(textColor)
    }


    /**
     * Rebuilds the graph from the given forecast, adds sun events that fall inside its time span,
     * refreshes the current-weather view, then schedules scrolling and the optional sound.
     */
    public fun renderHourlyForecast(data: HourlyForecastObject) {

        MainActivity.instance?.stopRefreshing()

        // Graph
        val graph = findViewById<HourlyGraph?>(R.id.hourly_graph)
        graph?.run {
            // dirty records whether removeAll dropped any items matched by NegatedValueSelector;
            // the cast throws if mData is not a HourlyDataList.
            dirty = (mData as HourlyDataList).items.removeAll(NegatedValueSelector.INSTANCE)

            data.forecasts.forEach {
                appendEntry(HourlyForecastItem(it))
            }

            // Read after the forecasts are appended, so the bounds cover the new data.
            val min = minTime
            val max = maxTime

            // Add sun rising/set event
            sunTimes.forEach {

                val time = it.key
                val isSunrise = it.value

                // Sun events outside the span are skipped; with forecasts from 10:00 to 20:00, a
                // 06:00 sunrise is dropped and a 19:30 sunset is added.
                if (min > time || max < time) {
                    return@forEach
                }
                if (isSunrise) {
                    val item: HourlyForecastItem = HourlyForecastItem(time)
                    item.isSunrise = true
                    appendEntry(item)
                } else {
                    val item: HourlyForecastItem = HourlyForecastItem(time)
                    item.isSunset = true
                    appendEntry(item)
                }
            }

            // The current hour is marked before the redraw is requested, so the redraw includes
            // the mark.
            markCurrentHour()
            requestRedraw()
        }

        // currentWeatherView is null until the view is first attached, so this step is skipped
        // before then.
        currentWeatherView?.run {
            populateForecasts()
            bindForecast()
        }



        // Runs in this view's scope, so a detach during the 500 ms wait cancels both the scroll
        // and the sound.
        launch(Dispatchers.Main) {
            delay(500)
            graph?.scrollToNow()

            // Inside this block, soundName refers to soundHelper's property.
            soundHelper.run {
                val nowFrame = graph?.nowFrame

                // Sound plays only when the "sound_effect" preference is true; it is false when
                // unset.
                if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound_effect", false)) {
                    // Stops any sound task that is still running so only the new one plays.
                    soundHelper.scopeContext.cancelChildren()

                    // Weather provider is created once, according to the selected channel
                    var provider = WeatherIconProvider.instance
                    if (provider == null) {
                        // A missing "weather_channel" value reads as 1. Any value other than 2, 3
                        // or 4 falls back to AccuweatherAdapter.
                        provider = when (PreferenceManager.getDefaultSharedPreferences(context).getInt("weather_channel", 1)) {
                            2 -> OpenWeatherAdapter(context)
                            3 -> DarkSkyAdapter(context)
                            4 -> WeatherBitAdaptor(context)
                            else -> AccuweatherAdapter(context)
                        }
                        WeatherIconProvider.instance = provider
                    }
                    // nowFrame is null when there is no graph, and then describeCondition receives
                    // null.
                    soundName = provider.describeCondition(nowFrame?.getIconData(false))

                    try {
                        // Errors thrown while launching are printed and swallowed, so rendering is
                        // not affected.
                        soundHelper.launch(Dispatchers.IO, block = SoundPlayTask(soundHelper))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


    /**
     * Returns without doing anything when LocationManager.sFlag is set; otherwise initializes
     * MobileAds with a no-op callback, then reveals, wires and loads the ad view.
     */
    public fun showAds() {
        if (LocationManager.sFlag) {
            return
        }
        MobileAds.initialize(context, EmptyAdCallback)

        // When MainActivity.instance is null, adView becomes null and the calls below do nothing.
        adView = MainActivity.instance?.findViewById(R.id.main_page_add)
        adView?.setVisibility(View.VISIBLE)

        val adRequest = AdRequest.Builder().build()

        adView?.setAdListener(AdEventLogger())
        adView?.loadAd(adRequest)
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A scope cancelled at an earlier detach gets a fresh job.
        if (!isActive) scopeContext = Dispatchers.Main + Job()

        // The text fitter runs two seconds after attach.
        postDelayed(AdditionalInfoTextFitter(this), 2000)
        currentWeatherView = CurrentWeatherView(context)
        // Registers this view as both the current and the hourly conditions view, and
        // onDetachedFromWindow clears both.
        MainActivity.instance?.run {
            currentConditionsView = this@CurrentConditions
            hourlyConditionsView = this@CurrentConditions

            // The messages are sent only while a messenger exists and the service is bound;
            // replies go to replyMessenger, and a RemoteException is printed and skipped.
            if (null != serviceMessenger && serviceBound) {
                for (what in arrayOf(4, 5)) {
                    Message.obtain(null, what).also { message ->
                        message.replyTo = replyMessenger
                        try {
                            serviceMessenger?.send(message)
                        } catch (e: RemoteException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // The label stays unset when the context is not a MainActivity, and the !! throws if
        // getWeatherSource returns null.
        findViewById<TextView>(R.id.powered_by)?.text = (context as? MainActivity)?.let {
            val api = it.getWeatherSource()!!
            "Powered by ${api.translate(api.providerName())}"
        }
        applyThemeColors()
        findViewById<View?>(R.id.current_icon)?.setOnClickListener(TapCounterListener(this))

        val graph = findViewById<HourlyGraph?>(R.id.hourly_graph)
        // Clears the graph, then adds ten placeholder entries one hour (3,600,000 ms) apart, from
        // now to now plus nine hours.
        graph?.clearData()

        // Placeholder
        val baseTime = Calendar.getInstance().timeInMillis
        for (i in 0..9) {
            graph?.appendEntry(HourlyForecastItem(baseTime + i.toLong() * 1000 * 60 * 60))
        }

        // GlobalScope is not cancelled at detach, so this job outlives the view's own scope.
        GlobalScope.launch(
            Dispatchers.Main,
            block = RenderEmptyGraphsJob(graph, null) as suspend CoroutineScope.() -> Unit
        )

        // Ads show at once when the pro configuration is saved; otherwise showAds is queued in
        // pendingActions, and nothing is queued when that list is null.
        if (MainActivity.instance?.proConfigSaved == true) {
            this.showAds()
        } else {
            MainActivity.instance?.run {
                pendingActions?.add(this@CurrentConditions::showAds)
            }
        }
    }

    /**
     * Undoes the attach work: unregisters from MainActivity, cancels the scope and releases the ad
     * view.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        MainActivity.instance?.run {
            currentConditionsView = null
            hourlyConditionsView = null
        }
        // After cancellation isActive is false, which makes the next onAttachedToWindow create a
        // new Job.
        coroutineContext.cancel()
        (adView?.getParent() as? ViewGroup)?.removeView(adView)
        adView?.destroy()
    }

    /**
     * Logs each ad lifecycle event under the "Current conditions" tag at error level.
     */
    private class AdEventLogger : AdListener() {
        override fun onAdClosed() {
            Log.e("Current conditions", "ADD closed")
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Log.e("Current conditions", "ADD error: %s".format(errorCode))
        }

        override fun onAdLeftApplication() {
            Log.e("Current conditions", "ADD left application")
        }

        override fun onAdLoaded() {
            Log.e("Current conditions", "ADD loaded")
        }

        override fun onAdOpened() {
            Log.e("Current conditions", "ADD opened")
        }

        override fun onAdClicked() {
            Log.e("Current conditions", "ADD clicked")
        }
    }

    /**
     * Passed to MobileAds.initialize; the initialization status is ignored.
     */
    object EmptyAdCallback : OnInitializationCompleteListener {
        override fun onInitializationComplete(ignored: InitializationStatus) {}
    }
}
