/*
 * Shows the selected hourly forecast in the current-conditions panel and animates the panel
 * whenever the selection moves. populateForecasts builds the ForecastPresenter's entry list from
 * the hourly graph's slider frames, and the arrow buttons or selectForecastByTime then change
 * selectedIndex and lastDirection. The first layout pass builds a forward and a backward
 * AnimatorSet for the icon, date, temperature, feels-like and weather-name views. Each set slides
 * its views out, then back in. Listeners on the slide-out step call the presenter's show methods,
 * so the new values are written while the views are off screen. dataPresenter and all views are
 * looked up through MainActivity.instance and may be null, so almost every step is a safe call.
 */
package app.weather.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.Interpolator
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import ua.com.zenrilor.torritor.Forecast
import ua.com.zenrilor.torritor.HourlyGraph
import ua.com.zenrilor.torritor.MainActivity
import ua.com.zenrilor.torritor.R

class CurrentWeatherView(val context: Context) {
    /**
     * These sets stay null until the first layout pass builds them in init's layout listener. The
     * play methods skip null sets with safe calls.
     */
    var iconForwardSet: AnimatorSet? = null
    var iconBackwardSet: AnimatorSet? = null
    var dateForwardSet: AnimatorSet? = null
    var dateBackwardSet: AnimatorSet? = null
    var tempForwardSet: AnimatorSet? = null
    var tempBackwardSet: AnimatorSet? = null
    var feelsForwardSet: AnimatorSet? = null
    var feelsBackwardSet: AnimatorSet? = null
    var nameForwardSet: AnimatorSet? = null
    var nameBackwardSet: AnimatorSet? = null
    /**
     * Set to true once the layout listener has built every set. Later layout passes check it and
     * return early, so the sets are built only once.
     */
    var animating = false

    /**
     * Parent of the detail views below. If it is not found, every detail view and wrapper is null,
     * and showDetails then changes nothing.
     */
    val additionalWrapper: GridLayout?

    val windSpeedView: TextView?
    val gustsView: TextView?
    val humidityView: TextView?
    val dewPointView: TextView?
    val uvIndexView: TextView?
    val precipitationView: TextView?
    val pressureView: TextView?
    val visibilityView: TextView?
    val cloudCoverView: TextView?
    val ceilingView: TextView?
    val windDirectionView: View?

    val gustsWrapper: View?
    val dewPointWrapper: View?
    val uvIndexWrapper: View?
    val visibilityWrapper: View?
    val ceilingWrapper: View?
    val pressureWrapper: View?

    fun isGraphReady(): Boolean {
        // Returns true only when the activity and the graph both exist and the graph's
        // activeDotSliding is false. The arrow buttons check this before they change the
        // selection.
        return MainActivity.instance?.findViewById<HourlyGraph?>(R.id.hourly_graph)?.let {
            !it.activeDotSliding
        } ?: false
    }

    /**
     * Writes every field of the selected entry at once without animating. The frame slide-out
     * listener in init calls it.
     */
    fun bindForecast() {
        if (dataPresenter == null) {
            return
        }

        // Covers an empty list and an out-of-range selectedIndex alike. In both cases the method
        // logs and returns before any view is written.
        if (dataPresenter.entries.getOrNull(dataPresenter.selectedIndex) == null) {
            Log.e("DA", "Empty dataset")
            return
        }

        dataPresenter.showDate()
        dataPresenter.showTemperature()
        dataPresenter.showIcon()
        dataPresenter.showFeelsLike()
        dataPresenter.showWeatherName()
        dataPresenter.showDetails()
    }

    /**
     * Selects the first entry whose dateMillis equals date exactly. If no entry matches,
     * selectedIndex keeps its old value.
     */
    fun selectForecastByTime(date: Long, doAnim: Boolean) {
        if (dataPresenter != null) {
            val prev = dataPresenter.selectedIndex
            for ((i, entry) in dataPresenter.entries.withIndex()) {
                if (entry.dateMillis == date) {
                    dataPresenter.selectedIndex = i
                    break
                }
            }
            // Only a real change rebinds the details and records a new direction.
            if (prev != dataPresenter.selectedIndex) {
                // 2: moved ahead in the list (also last -> first), 1: moved back (also first -> last)
                val direction = when {
                    // The wrap cases are checked first. With 5 entries, moving from 4 to 0 gives 2
                    // and moving from 0 to 4 gives 1. With only 2 entries, moving from 0 to 1
                    // matches the second case and gives 1, not 2.
                    prev == dataPresenter.entries.size - 1 && dataPresenter.selectedIndex == 0 -> 2
                    prev == 0 && dataPresenter.selectedIndex == dataPresenter.entries.size - 1 -> 1
                    dataPresenter.selectedIndex > prev -> 2
                    else -> 1
                }

                // Only the details are refreshed here. The date, temperature, icon, feels-like and
                // name are rewritten by the animator listeners, and only if doAnim starts the
                // sets.
                dataPresenter.showDetails()
                dataPresenter.lastDirection = direction
            }
        }

        // This runs even when no entry matched or the index did not change. In that case the sets
        // for the previous lastDirection are replayed.
        if (!doAnim) {
            return
        }

        // The mapping is crossed: direction 1 starts the forward sets and direction 2 the backward
        // sets. It matches ArrowClickListener, where the left arrow stores 1 and the right arrow
        // stores 2. If lastDirection is 0 or the presenter is null, nothing plays.
        when (dataPresenter?.lastDirection) {
            1 -> playForwardAnimations()
            2 -> playBackwardAnimations()
        }
    }

    /**
     * All five sets start together. The content itself changes inside their slide-out listeners.
     */
    fun playForwardAnimations() {
        iconForwardSet?.start()
        dateForwardSet?.start()
        tempForwardSet?.start()
        feelsForwardSet?.start()
        nameForwardSet?.start()
    }

    fun playBackwardAnimations() {
        iconBackwardSet?.start()
        dateBackwardSet?.start()
        tempBackwardSet?.start()
        feelsBackwardSet?.start()
        nameBackwardSet?.start()
    }

    /**
     * Appends one entry for each graph frame that has a forecast and whose date is not already in
     * the list. Entries keep the frames' order, and selectedIndex is not reset.
     */
    fun populateForecasts() {
        if (dataPresenter != null) {
            // Removes every entry that matches NotNullPredicate.INSTANCE before the frames are
            // read again.
            dataPresenter.entries.removeAll(NotNullPredicate.INSTANCE)
        }
        MainActivity.instance?.findViewById<HourlyGraph>(R.id.hourly_graph)?.sliderFrames
            ?.forEach { frame ->
                val forecast = frame.forecast ?: return@forEach
                if (dataPresenter == null) {
                    return@forEach
                }
                // Entries are keyed by date. If a second frame has the same timestamp, it is
                // skipped.
                val found = dataPresenter.entries.any { it.dateMillis == forecast.date }
                if (found) {
                    return@forEach
                }

                ForecastEntry().let {
                    it.isNow = frame.isNow
                    it.forecast = forecast
                    // Formats the time in 24-hour style in the default locale. For example, a
                    // forecast at 14:05 local time gives "14:05".
                    it.timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(forecast.date))
                    // Double.MAX_VALUE marks a missing pressure. showDetails then shows
                    // fallbackText in place of a number.
                    if (forecast.pressure == Double.MAX_VALUE) {
                        it.fallbackText = ""
                    }
                    dataPresenter.entries.add(it)
                }
            }
    }

    /**
     * Holds the entries and the current selection, and writes the selected entry into the views.
     * Every show method reads entries.getOrNull(selectedIndex), so an empty list or a bad index
     * leaves the view text null or the view unchanged, without throwing.
     */
    inner class ForecastPresenter {
        var entries: MutableList<ForecastEntry> = mutableListOf()
        /**
         * An index into entries. Only the arrow listener wraps it back into range, using 0 and
         * size - 1.
         */
        var selectedIndex = 0
        // 1 plays the forward sets, 2 the backward sets
        var lastDirection = 0

        /**
         * Unlike the show methods, this indexes entries directly. It throws if selectedIndex is
         * outside entries, which is why the arrow listener returns first when the list is empty.
         */
        fun scrollGraphToSelection() {
            MainActivity.instance?.findViewById<HourlyGraph>(R.id.hourly_graph)
                ?.scrollToTimestamp(entries[selectedIndex].dateMillis)
        }

        fun showDate() {
            val entry = entries.getOrNull(selectedIndex)
            val date = entry?.timeText
            MainActivity.instance?.findViewById<TextView?>(R.id.current_condition_date)?.text = date
        }

        /**
         * Rounds to a whole number and adds a degree sign, so 21.6 shows as "22°". If the entry
         * has no forecast, it shows "0°".
         */
        fun showTemperature() {
            (MainActivity.instance?.findViewById<View?>(R.id.current_tempreature) as? TextView)?.text =
                entries.getOrNull(selectedIndex)?.let {
                    "%s°".format((it.forecast?.temperature ?: 0.0).roundToInt())
                }

            (MainActivity.instance?.findViewById<View?>(R.id.current_temperature_unit) as? TextView)?.text =
                entries.getOrNull(selectedIndex)?.let {
                    // The unit goes in its own view, so it can slide separately from the number.
                    it.forecast?.temperatureUnit ?: ""
                }
        }

        fun showFeelsLike() {
            ((MainActivity.instance?.findViewById<View?>(R.id.current_feels_like)) as? TextView)?.text = entries.getOrNull(selectedIndex)?.let {
                // The value passes through convertToFahrenheit unless it is the Double.MAX_VALUE
                // marker, which is kept as it is. If there is no forecast, it shows 0.
                val feelsLike = it.forecast?.let { forecast ->
                    if (forecast.realTemperatureValue == Double.MAX_VALUE) Double.MAX_VALUE else forecast.convertToFahrenheit(forecast.realTemperatureValue)
                } ?: 0.0
                "%s°".format(feelsLike.roundToInt())
            }
        }

        fun showIcon() {
            var weatherIconProvider = WeatherIconProvider.instance
            if (weatherIconProvider == null) {
                // The provider is picked once from the "weather_channel" preference and cached in
                // WeatherIconProvider.instance. Values 2, 3 and 4 pick a specific adapter. 1, the
                // default, and any other value fall back to AccuweatherAdapter.
                weatherIconProvider = when (PreferenceManager.getDefaultSharedPreferences(context).getInt("weather_channel", 1)) {
                    2 -> OpenWeatherAdapter(context)
                    3 -> DarkSkyAdapter(context)
                    4 -> WeatherBitAdaptor(context)
                    else -> AccuweatherAdapter(context)
                }
                WeatherIconProvider.instance = weatherIconProvider
            }

            // The provider is set up before this check, so it is cached even when there is no
            // entry to show.
            val entry = entries.getOrNull(selectedIndex) ?: return

            val img: ImageView? = MainActivity.instance?.findViewById<ImageView>(R.id.current_icon)
            // The tag holds the raw weatherIcon code, or 0 when there is no forecast, even if no
            // drawable is found afterwards.
            img?.tag = entry.forecast?.weatherIcon ?: 0

            val forecast = entry.forecast
            if (forecast != null && img != null) {
                var drawable: Drawable? = null
                val activity = MainActivity.instance
                if (activity != null) {
                    val resolver = forecast.getIconData(false)
                    // The drawable name is "dark_" followed by the provider's code for this
                    // forecast's icon data, which getIconData(false) supplies.
                    val resourceName = "dark_" + weatherIconProvider.iconCode(resolver)
                    // getIdentifier returns 0 for a missing resource. It is logged, and the 0 is
                    // still passed on to loadDrawable.
                    val resourceId = context.resources.getIdentifier(resourceName, "drawable", context.packageName)
                    if (resourceId == 0) {
                        Log.e("Adaptor", "No such drawable: %s".format(resourceName))
                    }
                    // If there is no activity, drawable stays null and the image is cleared.
                    drawable = activity.loadDrawable(resourceId)
                }
                img.setImageDrawable(drawable)
            }
        }

        /**
         * If the entry has no forecast, the name is empty. If there is no entry at all, the text
         * is set to null.
         */
        fun showWeatherName() {
            (MainActivity.instance?.findViewById<View>(R.id.current_weather_name) as? TextView)?.text =
                entries.getOrNull(selectedIndex)?.let {
                    it.forecast?.weatherText ?: ""
                }
        }

        /**
         * Each optional row uses a MAX_VALUE marker, meaning no data. The row's wrapper is hidden
         * for the marker and shown, with formatted text, otherwise. The wind, humidity,
         * precipitation, pressure and cloud rows are always written.
         */
        fun showDetails() {
            entries.getOrNull(selectedIndex)?.let {
                // The gust value is converted only when it is not the marker, and the row is
                // hidden only when the result is still Double.MAX_VALUE.
                if (it.forecast?.windGustsValue?.let { value ->
                        if(value == Double.MAX_VALUE) Double.MAX_VALUE else it.forecast?.convertWindSpeed(value)
                    }
                        ?.equals(Double.MAX_VALUE) == true) {
                    gustsWrapper?.visibility = View.GONE
                } else {
                    gustsWrapper?.visibility = View.VISIBLE
                    gustsView?.let { view ->
                        view.text = if (it.forecast != null) {
                            "%.1f%s".format(
                                (if (it.forecast?.windGustsValue?.equals(Double.MAX_VALUE) == true) {
                                    Double.MAX_VALUE
                                } else {
                                    it.forecast?.convertWindSpeed(it.forecast!!.windGustsValue)
                                }),
                                it.forecast!!.windSpeedUnit)
                        } else {
                            ""
                        }
                    }
                }

                // Dew point is rounded like the temperature, so 9.5 shows as "10°".
                if (it.forecast?.devPoint == Double.MAX_VALUE) {
                    dewPointWrapper?.visibility = View.GONE
                } else {
                    dewPointWrapper?.visibility = View.VISIBLE
                    dewPointView?.let { view ->
                        view.text =
                            String.format("%s°", (it.forecast?.devPoint ?: 0.0).roundToInt())
                    }
                }

                // The UV index is an Int, so its marker is Int.MAX_VALUE. The text comes
                // ready-made from uvIndexText.
                if (it.forecast?.uvIndex == Int.MAX_VALUE) {
                    uvIndexWrapper?.visibility = View.GONE
                } else {
                    uvIndexWrapper?.visibility = View.VISIBLE
                    uvIndexView?.let { view ->
                        view.text = it.forecast?.uvIndexText ?: ""
                    }
                }

                if (it.forecast?.ceiling == Double.MAX_VALUE) {
                    ceilingWrapper?.visibility = View.GONE
                } else {
                    ceilingWrapper?.visibility = View.VISIBLE
                    ceilingView?.let { view ->
                        if (it.forecast != null) {
                            val unitSuffix: String

                            // Code 1 uses the R.string.m text and code 2 the R.string.ft text.
                            // Each falls back to a literal if there are no resources. Any other
                            // code adds no suffix.
                            when(it.forecast?.ceilingUnits) {
                                1 -> {
                                    unitSuffix = MainActivity.instance?.resources?.getString(R.string.m) ?: "m"
                                }
                                2 -> {
                                    unitSuffix = MainActivity.instance?.resources?.getString(R.string.ft) ?: "ft"
                                }
                                else -> {unitSuffix = ""}
                            }

                            // The value is rounded to a whole number, so 1524.6 with code 1 shows
                            // as "1525" followed by the metre suffix.
                            view.text = "%.0f%s".format(it.forecast?.ceiling, unitSuffix)
                        } else {
                            view.text = ""
                        }
                    }
                }

                // Visibility is rounded to a whole number and followed by visibilityUnit.
                if (it.forecast?.visibility == Double.MAX_VALUE) {
                    visibilityWrapper?.visibility = View.GONE
                } else {
                    visibilityWrapper?.visibility = View.VISIBLE
                    visibilityView?.let { view ->
                        view.text = if (it.forecast != null) {
                            "%.0f%s".format(
                                it.forecast!!.visibility,
                                it.forecast!!.visibilityUnit)
                        } else {
                            ""
                        }
                    }
                }

                windSpeedView?.let { view ->
                    view.text = it.forecast?.windSpeedText ?: ""
                }

                humidityView?.let { view ->
                    view.text = it.forecast?.relativeHumidityText ?: ""
                }

                precipitationView?.let { view ->
                    view.text = it.forecast?.precipitationText ?: ""
                }

                // The pressure marker is checked before the null forecast, so a missing pressure
                // shows fallbackText. This row has no wrapper that gets hidden.
                pressureView?.let { view ->
                    view.text = if (it.forecast?.pressure == Double.MAX_VALUE) {
                        it.fallbackText
                    } else if (it.forecast != null) {
                        // Unit code 2 keeps two decimals, for example 29.92. Every other code
                        // rounds to a whole number, for example 1013.
                        when (it.forecast?.pressureUnitsCode) {
                            2 -> "%.2f%s".format(it.forecast!!.pressure, it.forecast!!.pressureUnit)
                            else -> "%.0f%s".format(it.forecast!!.pressure, it.forecast!!.pressureUnit)
                        }
                    } else {
                        ""
                    }
                }

                cloudCoverView?.text = it.forecast?.cloudCoverText ?: ""

                // The view is rotated by windDirection in degrees. A missing value resets the
                // rotation to 0.
                windDirectionView?.rotation = it.forecast?.windDirection?.toFloat() ?: 0f
            }
        }
    }

    /**
     * One row of the selectable list. Its date comes from the wrapped forecast.
     */
    inner class ForecastEntry {
        var timeText: String = ""
        var forecast: Forecast? = null
        var fallbackText: String = ""
        var isNow: Boolean = false

        override fun toString(): String {
            // Produces, for example, "2020-01-31 14:05 (Now)" for the entry marked as now, and the
            // bare timestamp for the others.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(dateMillis)
            val now = if (isNow) " (Now)" else ""
            return date + now
        }

        /**
         * An entry without a forecast reports 0. selectForecastByTime and populateForecasts
         * compare dates through this value.
         */
        val dateMillis: Long
            get() = forecast?.date ?: 0L
    }

    // direction 0: left arrow, 1: right arrow
    inner class ArrowClickListener(private val direction: Int) : View.OnClickListener {
        /**
         * Both arrows do nothing on an empty list or while the graph's dot is sliding. They step
         * the index by one with wraparound, store the direction, scroll the graph, and start the
         * sets. The views are rebound by the animator listeners. Any other direction value throws
         * NullPointerException.
         */
        override fun onClick(v: View?) {
            when (direction) {
                0 -> {
                    if (dataPresenter == null || dataPresenter.entries.isEmpty()) {
                        return
                    }

                    if (!isGraphReady()) {
                        return
                    }

                    dataPresenter.selectedIndex--

                    if (dataPresenter.selectedIndex < 0) {
                        // Wraps from the first entry to the last. With 5 entries, index 0 becomes
                        // 4.
                        dataPresenter.selectedIndex = dataPresenter.entries.size - 1
                    }

                    // The left arrow stores 1 and plays the forward sets, the same mapping
                    // selectForecastByTime uses.
                    dataPresenter.lastDirection = 1
                    dataPresenter.scrollGraphToSelection()
                    playForwardAnimations()
                }
                1 -> {
                    if (dataPresenter == null || dataPresenter.entries.isEmpty()) {
                        return
                    }

                    if (!isGraphReady()) {
                        return
                    }

                    dataPresenter.selectedIndex++

                    if (dataPresenter.selectedIndex >= dataPresenter.entries.size) {
                        // Wraps from the last entry to the first. With 5 entries, index 4 becomes
                        // 0.
                        dataPresenter.selectedIndex = 0
                    }

                    // The right arrow stores 2 and plays the backward sets.
                    dataPresenter.lastDirection = 2
                    dataPresenter.scrollGraphToSelection()
                    playBackwardAnimations()
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Finds the detail views, registers the layout listener that builds the animations, then wires
     * the arrows and the graph.
     */
    init {
        additionalWrapper = MainActivity.instance?.findViewById(R.id.additional_wrapper)
        windSpeedView  = additionalWrapper?.findViewById(R.id.current_wind)
        gustsView  = additionalWrapper?.findViewById(R.id.current_gusts)
        humidityView = additionalWrapper?.findViewById(R.id.current_humidity)
        dewPointView  = additionalWrapper?.findViewById(R.id.current_dew_point)
        uvIndexView  = additionalWrapper?.findViewById(R.id.current_uvindex)
        precipitationView  = additionalWrapper?.findViewById(R.id.current_precipitation)
        pressureView  = additionalWrapper?.findViewById(R.id.current_pressure)
        visibilityView = additionalWrapper?.findViewById(R.id.current_visibility)
        cloudCoverView = additionalWrapper?.findViewById(R.id.current_cloud_cover)
        ceilingView = additionalWrapper?.findViewById(R.id.current_ceiling)
        windDirectionView = additionalWrapper?.findViewById(R.id.current_wind_direction)

        gustsWrapper = additionalWrapper?.findViewById(R.id.additional_gusts_wrapper)
        dewPointWrapper = additionalWrapper?.findViewById(R.id.additional_dew_point_wrapper)
        uvIndexWrapper = additionalWrapper?.findViewById(R.id.additional_uvindex_wrapper)
        visibilityWrapper = additionalWrapper?.findViewById(R.id.additional_visibility_wrapper)
        ceilingWrapper = additionalWrapper?.findViewById(R.id.additional_ceiling_wrapper)
        pressureWrapper = additionalWrapper?.findViewById(R.id.additional_pressure_wrapper)

        // The animations depend on laid-out positions, so they are built once on the first layout pass
        MainActivity.instance?.findViewById<View?>(R.id.current_conditions_wrapper)?.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            // Runs on every layout change until animating is set at its end, so the positions used
            // below are the ones from the first pass.
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                if (animating) {
                    return
                }

                val icon = MainActivity.instance?.findViewById<View?>(R.id.current_icon)

                // Each pair of sets is replaced with new, empty sets before any of its views are
                // looked up. A missing view therefore leaves its sets empty, and starting an empty
                // set animates nothing.
                iconForwardSet = AnimatorSet()
                iconBackwardSet = AnimatorSet()

                val iconInterpolator = AnticipateOvershootInterpolator()
                // The icon's forward set gets its own overshooting interpolator. Its backward set
                // shares the class-wide accelerating one.
                iconForwardSet?.setInterpolator(iconInterpolator)
                iconBackwardSet?.setInterpolator(interpolator)

                if (icon != null) {
                    // frameWidth is the parent's right edge, used as an offset that starts the
                    // icon off to the right. iconWidth is the negated right edge of the icon,
                    // which moves it fully off to the left.
                    val frameWidth = (icon.parent as View).right.toFloat()
                    val iconWidth = (icon.right * -1).toFloat()

                    val frameSlideOut = ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, 0f, iconWidth)
                    val frameSlideIn = ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, frameWidth, 0f)
                    val frameSlideOutBack = ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, 0f, frameWidth)
                    val frameSlideInBack = ObjectAnimator.ofFloat(icon, View.TRANSLATION_X, iconWidth, 0f)
                    // The delay is on the first step of the backward set only, so that set starts
                    // 200 ms later than the forward one.
                    frameSlideOut.startDelay = 200

                    // Forward: the icon slides out to the right, then comes back in from the left.
                    iconForwardSet?.playSequentially(frameSlideOutBack, frameSlideInBack)
                    // Backward: the icon slides out to the left, then comes back in from the
                    // right.
                    iconBackwardSet?.playSequentially(frameSlideOut, frameSlideIn)

                    // Part of the backward set. When the icon has slid out, bindForecast rebinds
                    // every field, not only the icon.
                    frameSlideOut.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            bindForecast()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })

                    // The first step of the forward set. When the icon is off screen, only the
                    // icon and the details are rewritten. The other fields are rewritten by their
                    // own sets' listeners.
                    frameSlideOutBack.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            dataPresenter?.showIcon()
                            dataPresenter?.showDetails()
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
                }

                val dateTextView = MainActivity.instance?.findViewById<View>(R.id.current_condition_date)
                dateForwardSet = AnimatorSet()
                dateBackwardSet = AnimatorSet()

                dateForwardSet?.setInterpolator(interpolator)
                dateBackwardSet?.setInterpolator(interpolator)

                if (dateTextView != null) {
                    // The offsets are built from layout positions. For example, with the parent's
                    // right edge at 1080, text left at 40 and text right at 400,
                    // containerRightSpace is 1040 and textOffScreen is -400.
                    val containerWidth = (dateTextView.parent as View).right.toFloat()
                    val dateTextLeft = dateTextView.left
                    val containerRightSpace = containerWidth - dateTextLeft
                    val textOffScreen = (dateTextView.right * -1).toFloat()

                    // The names do not match the motion. This one moves the text right by
                    // containerRightSpace, and its partner brings it back in from textOffScreen.
                    val dateSlideOutLeft = ObjectAnimator.ofFloat(dateTextView, View.TRANSLATION_X, 0f, containerRightSpace)
                    val dateSlideOutRight = ObjectAnimator.ofFloat(dateTextView, View.TRANSLATION_X, textOffScreen, 0f)
                    val dateSlideBackOutLeft = ObjectAnimator.ofFloat(dateTextView, View.TRANSLATION_X, 0f, textOffScreen)
                    val dateSlideBackOutRight = ObjectAnimator.ofFloat(dateTextView, View.TRANSLATION_X, containerRightSpace, 0f)

                    // Forward: the date slides out right, then in from the left.
                    dateForwardSet?.playSequentially(dateSlideOutLeft, dateSlideOutRight)
                    // Backward: the date slides out left, then in from the right.
                    dateBackwardSet?.playSequentially(dateSlideBackOutLeft, dateSlideBackOutRight)

                    // Both directions update the date text at the end of their slide-out step,
                    // while the text is off screen.
                    dateSlideBackOutLeft.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            dataPresenter?.showDate()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })

                    dateSlideOutLeft.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            dataPresenter?.showDate()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
                }

                // The temperature number and its unit are two separate views. Both move by offsets
                // taken from the number's view.
                val tempTextView = MainActivity.instance?.findViewById<View?>(R.id.current_tempreature)
                val tempUnitTextView = MainActivity.instance?.findViewById<View?>(R.id.current_temperature_unit)

                tempForwardSet = AnimatorSet()
                tempBackwardSet = AnimatorSet()

                // The backward temperature set overshoots. The forward set uses the shared
                // accelerating interpolator.
                val tempInterpolator = AnticipateOvershootInterpolator()

                tempForwardSet?.setInterpolator(interpolator)
                tempBackwardSet?.setInterpolator(tempInterpolator)

                var tempSlideLeftRight: ObjectAnimator? = null
                var tempSlideRightLeft: ObjectAnimator? = null
                var tempSlideRightLeftAll: ObjectAnimator? = null
                var tempSlideLeftRightAll: ObjectAnimator? = null
                var tempUnitSlideLeftRight: ObjectAnimator? = null
                var tempUnitSlideRightLeft: ObjectAnimator? = null
                var tempUnitSlideLeftRightAll: ObjectAnimator? = null
                var tempUnitSlideRightLeftAll: ObjectAnimator? = null
                // These stay 0 if the number view is missing. The unit's animators then run from 0
                // to 0.
                var tempContainerRightSpace = 0f
                var tempTextOffScreen = 0f

                if (tempTextView != null) {
                    tempTextOffScreen = (tempTextView.right * -1).toFloat()
                    val tempContainerWidth = (tempTextView.parent as View).right.toFloat()
                    tempContainerRightSpace = tempContainerWidth - tempTextView.left

                    tempSlideLeftRight = ObjectAnimator.ofFloat(tempTextView, View.TRANSLATION_X, 0f, tempContainerRightSpace)
                    tempSlideRightLeft = ObjectAnimator.ofFloat(tempTextView, View.TRANSLATION_X, tempTextOffScreen, 0f)

                    tempSlideRightLeftAll = ObjectAnimator.ofFloat(tempTextView, View.TRANSLATION_X, 0f, tempTextOffScreen)
                    tempSlideLeftRightAll = ObjectAnimator.ofFloat(tempTextView, View.TRANSLATION_X, tempContainerRightSpace, 0f)

                    // The forward slide-out of both the number and the unit waits 200 ms.
                    tempSlideLeftRight.startDelay = 200
                }

                if (tempUnitTextView != null) {
                    tempUnitSlideLeftRight = ObjectAnimator.ofFloat(tempUnitTextView, View.TRANSLATION_X, 0f, tempContainerRightSpace)
                    tempUnitSlideRightLeft = ObjectAnimator.ofFloat(tempUnitTextView, View.TRANSLATION_X, tempTextOffScreen, 0f)

                    tempUnitSlideRightLeftAll = ObjectAnimator.ofFloat(tempUnitTextView, View.TRANSLATION_X, 0f, tempTextOffScreen)
                    tempUnitSlideLeftRightAll = ObjectAnimator.ofFloat(tempUnitTextView, View.TRANSLATION_X, tempContainerRightSpace, 0f)

                    tempUnitSlideLeftRight.startDelay = 200
                }

                // Builder semantics: the number and the unit slide out together. Both slide-ins
                // start after the number's slide-out ends, because each before() is anchored to
                // the animator passed to play().
                tempForwardSet?.play(tempSlideLeftRight)?.with(tempUnitSlideLeftRight)?.before(tempSlideRightLeft)?.before(tempUnitSlideRightLeft)
                // The same structure in the other direction: out to the left, then in from the
                // right.
                tempBackwardSet?.play(tempSlideRightLeftAll)?.with(tempUnitSlideRightLeftAll)?.before(tempSlideLeftRightAll)?.before(tempUnitSlideLeftRightAll)

                // One listener for each direction's slide-out step rewrites the temperature and
                // its unit while they are off screen.
                tempSlideLeftRight?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        dataPresenter?.showTemperature()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })

                tempSlideRightLeftAll?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        dataPresenter?.showTemperature()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })

                // The feels-like value and its label move vertically together. Both use the value
                // view's top as the distance.
                val feelsLabelTextView = MainActivity.instance?.findViewById<View?>(R.id.current_feels_like_text)
                val feelsLikeTextView = MainActivity.instance?.findViewById<View?>(R.id.current_feels_like)

                feelsForwardSet = AnimatorSet()
                feelsBackwardSet = AnimatorSet()

                feelsForwardSet?.setInterpolator(interpolator)
                feelsBackwardSet?.setInterpolator(interpolator)

                var feelsParentBottom = 0f
                var feelsLikeSlideDown: ObjectAnimator? = null
                var feelsLikeSlideUp: ObjectAnimator? = null
                var feelsLabelSlideDown: ObjectAnimator? = null
                var feelsLabelSlideUp: ObjectAnimator? = null

                if (feelsLikeTextView != null) {
                    // For example, a top of 120 moves both views 120 px down, then back up to 0.
                    feelsParentBottom = feelsLikeTextView.top.toFloat()
                    feelsLikeSlideDown = ObjectAnimator.ofFloat(feelsLikeTextView, View.TRANSLATION_Y, 0f, feelsParentBottom)
                    feelsLikeSlideUp = ObjectAnimator.ofFloat(feelsLikeTextView, View.TRANSLATION_Y, feelsParentBottom, 0f)
                }

                if (feelsLabelTextView != null) {
                    // If the value view is missing, feelsParentBottom is 0 and the label does not
                    // visibly move.
                    feelsLabelSlideDown = ObjectAnimator.ofFloat(feelsLabelTextView, View.TRANSLATION_Y, 0f, feelsParentBottom)
                    feelsLabelSlideUp = ObjectAnimator.ofFloat(feelsLabelTextView, View.TRANSLATION_Y, feelsParentBottom, 0f)
                }

                // The forward and backward sets are given the same animator objects, so both
                // directions make the same down-then-up motion.
                feelsForwardSet?.play(feelsLikeSlideDown)?.with(feelsLabelSlideDown)?.before(feelsLikeSlideUp)?.before(
                    feelsLabelSlideUp)

                feelsBackwardSet?.play(feelsLikeSlideDown)?.with(feelsLabelSlideDown)?.before(feelsLikeSlideUp)?.before(feelsLabelSlideUp)

                // The new feels-like value is written once the views have slid down.
                feelsLikeSlideDown?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator?) {
                        dataPresenter?.showFeelsLike()
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })

                val nameTextView = MainActivity.instance?.findViewById<View?>(R.id.current_weather_name)
                nameForwardSet = AnimatorSet()
                nameBackwardSet = AnimatorSet()

                nameForwardSet?.setInterpolator(interpolator)
                nameBackwardSet?.setInterpolator(interpolator)

                if (nameTextView != null) {
                    // As with the feels-like views, the view drops by its own top and then
                    // returns. Both directions use the same two animators.
                    val nameParentBottom = nameTextView.top.toFloat()
                    val nameSlideUp = ObjectAnimator.ofFloat(nameTextView, View.TRANSLATION_Y, nameParentBottom, 0f)
                    val nameSlideDown = ObjectAnimator.ofFloat(nameTextView, View.TRANSLATION_Y, 0f, nameParentBottom)


                    nameForwardSet?.playSequentially(nameSlideDown, nameSlideUp)
                    nameBackwardSet?.playSequentially(nameSlideDown, nameSlideUp)

                    // The weather name is rewritten at the bottom of the drop, before it slides
                    // back up.
                    nameSlideDown.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationEnd(animation: Animator?) {
                            dataPresenter?.showWeatherName()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
                }

                // Marks the sets as built, so later layout passes leave them as they are.
                animating = true
            }
        })

        // The left arrow is direction 0 and the right arrow is direction 1, matching
        // ArrowClickListener's when branches.
        MainActivity.instance?.findViewById<View>(R.id.slide_left)?.setOnClickListener(ArrowClickListener(0))
        MainActivity.instance?.findViewById<View>(R.id.slide_right)?.setOnClickListener(ArrowClickListener(1))
        // Hands this object to the graph through setDataAnimation while init is still running.
        MainActivity.instance?.findViewById<HourlyGraph?>(R.id.hourly_graph)?.setDataAnimation(this@CurrentWeatherView)
    }

    /**
     * Kotlin runs initializers in declaration order, so this and interpolator are set only after
     * init finishes. In init, only listener bodies read them, when the listeners fire.
     */
    @JvmField
    val dataPresenter: ForecastPresenter? = ForecastPresenter()

    /**
     * Shared by most sets. The icon's forward set and the temperature's backward set use their own
     * overshooting interpolators.
     */
    val interpolator: Interpolator = AccelerateInterpolator()
}
