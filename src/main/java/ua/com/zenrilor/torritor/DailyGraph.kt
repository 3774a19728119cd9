/*
 * Draws a multi-day forecast: one column per day, with a weekday and date header, day wind arrows
 * and icons at the top, night wind, night icons and air-quality flags at the bottom, and a day
 * line over a night line for the type picked by currentType. layoutElements fixes the row
 * positions whenever the size or type changes. drawGraph then gives each entry its column x, finds
 * the day and night ranges, scales them into the free band and paints each layer in turn.
 * runAnimation flattens the lines through ratio, switches the type and grows the lines back. A
 * short tap on an air-quality flag fills and shows the air-quality window, and a tap anywhere else
 * hides it.
 */
package ua.com.zenrilor.torritor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import app.weather.ui.AccuweatherAdapter
import app.weather.ui.DailyDataList
import app.weather.ui.DailyForecastEntry
import app.weather.ui.DarkSkyAdapter
import app.weather.ui.Graph
import app.weather.ui.LocationManager
import app.weather.ui.OpenWeatherAdapter
import app.weather.ui.WeatherBitAdaptor
import app.weather.ui.WeatherIconProvider

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * currentType picks the plotted quantity: 1 for temperature, 2 for precipitation and 3 for wind
 * speed, as valueOf, formatValue and units all read it.
 */
open class DailyGraph(context: Context, attrs: AttributeSet?) : Graph(context, attrs) {
    /**
     * Arrow image drawn in both wind rows; it is rotated about its center by the wind direction in
     * degrees, so its size (read in prepareDraw) gives the pivot.
     */
    private var iconBitmap: Bitmap = BitmapFactory.decodeResource(
        resources,
        WeatherIconProvider.IconResolver.resolveLightOrDark("arrow", context)
    )
    /**
     * Baseline of the units label, placed below the day icon row by layoutElements.
     */
    private var unitsBaselineY = 0f;
    /**
     * AQI flags are squares 30 dp on a side, with aqiBoxTop measured up from mEndY; aqiBoxBottom
     * is the lower edge of the header strip, one padding above the flags.
     */
    private var aqiBoxHeight = 0f
    private var aqiBoxWidth = 0f
    private var aqiBoxTop = 0f
    private var aqiBoxBottom = 0f
    private var aqiHeaderTop = 0f
    private var aqiHeaderBaseline = 0f
    private var iconWidth = 0f
    private var iconHeight = 0f
    /**
     * Where and when the last ACTION_DOWN happened; ACTION_UP compares against these to tell a tap
     * from a drag.
     */
    private var touchDownTime = 0L
    private var touchDownX = 0f
    private var touchDownY = 0f

    /**
     * All sizes are in pixels, scaled from dp by mDensity; at density 2, textSize is 24, dotRadius
     * 6 and padding 10.
     */
    private val textSize = (12 * mDensity).roundToInt()
    private val valueTextSize = (12 * mDensity).roundToInt()
    /**
     * Set in setupLayout from the value paint's text size and used as the height of one value
     * label.
     */
    private var textHeight = 0
    private val dotRadius = (3 * mDensity).roundToInt()
    private val padding = (5 * mDensity).roundToInt()
    private val cornerRadius = (10 * mDensity).roundToInt()
    private val bigTextSize = (20 * mDensity).roundToInt()
    private val lineWidth2 = (4 * mDensity).roundToInt()
    /**
     * Distance from a dot's center up to its label's baseline; at density 2 setupLayout gives (24
     * * 0.8).toInt() + 6 = 25.
     */
    private var labelOffset = 0
    /**
     * bottomY and topY bound the space between the top and bottom rows; the column shading spans
     * it and the lines are fitted inside it.
     */
    private var bottomY = 0f
    private var topY = 0f
    private var iconSize = 0f
    /**
     * graphTop leaves room above the highest day dot for its label; graphBottom is the lowest
     * point any night dot can reach.
     */
    private var graphTop = 0f
    private var graphBottom = 0f
    /**
     * highOffsetY is where the day minimum is drawn and lowOffsetY where the night maximum is
     * drawn; day values rise above the first and night values fall below the second.
     */
    private var highOffsetY = 0f
    private var lowOffsetY = 0f
    private var headerOffsetY = 0f
    /**
     * Row positions computed by layoutElements; drawGraph only reads them, so they stay stale
     * until the next relayout after a size or type change.
     */
    private var weekdayBaselineY = 0f
    private var dateBaselineY = 0f
    private var dayWindIconY = 0f
    private var dayWindTextY = 0f
    private var dayIconY = 0f
    private var nightIconY = 0f
    private var windIconY = 0f
    private var windTextY = 0f
    private var iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var subTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var nightLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dayLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dayPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var nightPathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var valuePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var gridPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var headerBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var headerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bigTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var airQualityBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var airQualityTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Reset and refilled on each drawGraph pass from the current type's values.
     */
    private var dayMin = Float.MAX_VALUE
    private var dayMax = -Float.MAX_VALUE
    private var nightMin = Float.MAX_VALUE
    private var nightMax = -Float.MAX_VALUE
    /**
     * Pixels per value unit from the last drawGraph, or 0 when the combined range is below 0.01.
     */
    private var ratioScale = 1.0f

    init {
        // drawGraph casts mData to DailyDataList on every pass, so the list must stay that type.
        mData = DailyDataList()
    }

    /**
     * Temperature always gets a night line. Precipitation gets one only when the adapter supports
     * daily forecasts, and wind only when it supports hourly forecasts; any other type gets none.
     * When this is false, drawGraph also leaves the night range out of the scale.
     */
    private val doDrawNight: Boolean
        get() {
            if (currentType == 2) {
                val adaptor = weatherAdapter()
                if (adaptor.supportsDailyForecast()) {
                    return true
                }
            }

            if (currentType == 3) {
                val adaptor = weatherAdapter()
                if (adaptor.supportsHourlyForecast()) {
                    return true
                }
            }

            return currentType == 1
        }
    /**
     * During animation the scale is multiplied by the step, so at step 0 every day point collapses
     * onto highOffsetY and every night point onto lowOffsetY.
     */
    private val ratio: Float
        get() = if (animation) ratioScale * mAnimationStep else ratioScale
    /**
     * Taken from the first entry only; temperature always gets the degree sign, even when there is
     * no entry.
     */
    private val units: String
        get() {
            val item = mData?.itemAt(0) as? DailyForecastEntry
            return when (currentType) {
                1 ->
                    "°${item?.let { it.dailyForecast?.day?.temperatureUnit ?: "" }}"

                2 ->
                    "${item?.dailyForecast?.day?.precipitationUnit ?: ""}"

                3 ->
                    "${item?.dailyForecast?.day?.windSpeedUnit ?: ""}"
                else -> ""
            }
        }

    override val countLimit: Int
        get() = Int.MAX_VALUE

    /**
     * Both lines and the rims of their dots use this 4 dp stroke.
     */
    override val lineWidth: Int
        get() = lineWidth2

    // Returns the shared weather adapter, creating it for the selected channel on first use
    private fun weatherAdapter(): WeatherIconProvider {
        var adapter = WeatherIconProvider.instance
        if (adapter == null) {
            // Channels 2, 3 and 4 pick their own adapters; 1, an absent value or any other value
            // gives AccuweatherAdapter. Because the result is stored in the shared instance, a
            // later change of the preference is not seen while that instance is set.
            adapter = when (PreferenceManager.getDefaultSharedPreferences(context).getInt("weather_channel", 1)) {
                2 -> OpenWeatherAdapter(context)
                3 -> DarkSkyAdapter(context)
                4 -> WeatherBitAdaptor(context)
                else -> AccuweatherAdapter(context)
            }
            WeatherIconProvider.instance = adapter
        }
        return adapter
    }

    /**
     * Without a running MainActivity nothing is bound, and super.bindButtons is skipped too.
     */
    override fun bindButtons() {
        if (MainActivity.instance != null) {
            temperatureButton =
                    MainActivity.instance?.findViewById(R.id.daily_temperature_button)
            precipitationButton =
                    MainActivity.instance?.findViewById(R.id.daily_precipitation_button)
            windButton =
                    MainActivity.instance?.findViewById(R.id.daily_wind_button)
            super.bindButtons()
            updateButtonAlpha()
        }
    }

    /**
     * The first loop counts down from 9 to 0, giving steps 0.9 to 0.0 and flattening the lines.
     * The type switch and relayout happen while they are flat. The second loop starts from -1 and
     * counts 0 to 10, giving steps 0.0 to 1.0 and growing the new lines back. Once animation is
     * false, ratio ignores mAnimationStep again.
     */
    override suspend fun runAnimation() {
        animation = true
        var animationCount = 10.0f
        val stepCount = animationCount
        while (--animationCount >= 0) {
            mAnimationStep = animationCount / stepCount
            requestRedraw()
            redrawDelay()
        }

        // The type changes only here, while the lines are flat. The rows are then laid out again
        // because dayIconY and windIconY depend on whether the type is wind.
        currentType = animationType
        updateButtonAlpha()
        layoutElements()

        while (++animationCount <= stepCount) {
            mAnimationStep = animationCount / stepCount
            requestRedraw()
            redrawDelay()
        }

        // The second loop ends at step 1.0; clearing the step and animation afterwards makes ratio
        // equal ratioScale for later draws.
        requestRedraw()
        mAnimationStep = 0.0f
        animation = false
    }

    /**
     * Line, dot and header colors follow the light or dark theme, while header and air-quality
     * text use the same color in both. The plain text paints and the paint used for the arrow
     * bitmap all take iconColor.
     */
    override fun prepareDraw() {
        val iconColor: Int

        if (LocationManager.isLightTheme(context)) {
            iconColor = ContextCompat.getColor(context, R.color.light_theme_color)
            dayPathPaint.color = ContextCompat.getColor(context, R.color.line_day_color_light)
            dayLinePaint.color = ContextCompat.getColor(context, R.color.line_day_color_light)
            nightPathPaint.color = ContextCompat.getColor(context, R.color.line_night_color_light)
            nightLinePaint.color = ContextCompat.getColor(context, R.color.line_night_color_light)
            dotPaint.color = ContextCompat.getColor(context, R.color.light_bg)
            headerBgPaint.color = ContextCompat.getColor(context, R.color.light_header_bg)
            headerTextPaint.color = ContextCompat.getColor(context, R.color.textColorHeader)
            airQualityBgPaint.color = ContextCompat.getColor(context, R.color.light_header_bg)
            airQualityTextPaint.color = ContextCompat.getColor(context, R.color.textColorHeader)
        } else {
            iconColor = ContextCompat.getColor(context, R.color.dark_theme_color)
            dayPathPaint.color = ContextCompat.getColor(context, R.color.line_day_color_dark)
            dayLinePaint.color = ContextCompat.getColor(context, R.color.line_day_color_dark)
            nightPathPaint.color = ContextCompat.getColor(context, R.color.line_night_color_dark)
            nightLinePaint.color = ContextCompat.getColor(context, R.color.line_night_color_dark)
            dotPaint.color = ContextCompat.getColor(context, R.color.dark_bg)
            headerBgPaint.color = ContextCompat.getColor(context, R.color.header_color_dark)
            headerTextPaint.color = ContextCompat.getColor(context, R.color.textColorHeader)
            airQualityBgPaint.color = ContextCompat.getColor(context, R.color.header_color_dark)
            airQualityTextPaint.color = ContextCompat.getColor(context, R.color.textColorHeader)
        }

        iconPaint.color = iconColor
        subTextPaint.color = iconColor
        textPaint.color = iconColor
        valuePaint.color = iconColor
        bigTextPaint.color = iconColor

        // The arrow's pixel size serves as the rotation pivot and the width used to center it in a
        // column.
        iconWidth = iconBitmap.width.toFloat()
        iconHeight = iconBitmap.height.toFloat()
    }

    override fun setupLayout() {
        super.setupLayout()
        iconPaint.textSize = textSize.toFloat()
        gridPaint.strokeWidth = auxiliaryLineWidth.toFloat()
        gridPaint.style = Paint.Style.STROKE
        // Wind speed text is smaller than the other text: 24 / 1.2 = 20 px at density 2.
        subTextPaint.textSize = (textSize / 1.2).toFloat()
        textPaint.textSize = textSize.toFloat()
        textPaint.style = Paint.Style.FILL
        valuePaint.textSize = valueTextSize.toFloat()
        nightLinePaint.style = Paint.Style.STROKE
        nightLinePaint.strokeWidth = this.lineWidth.toFloat()
        dayLinePaint.style = Paint.Style.STROKE
        dayLinePaint.strokeWidth = this.lineWidth.toFloat()
        dotPaint.style = Paint.Style.FILL
        nightPathPaint.strokeWidth = this.lineWidth.toFloat()
        nightPathPaint.style = Paint.Style.STROKE
        // Rounds each joint of the polyline with a 10 dp radius instead of leaving a sharp corner.
        nightPathPaint.pathEffect = CornerPathEffect(cornerRadius.toFloat())
        // The day path paint is a copy of the night one and takes its stroke width, style and
        // corner effect, so those must be set before this line.
        dayPathPaint = Paint(nightPathPaint)
        textHeight = valuePaint.textSize.toInt()
        labelOffset = (textHeight * 0.8).toInt() + (dotRadius)
        headerBgPaint.style = Paint.Style.FILL
        headerTextPaint.textSize = textSize.toFloat()
        bigTextPaint.textSize = bigTextSize.toFloat()

        airQualityBgPaint.style = Paint.Style.FILL
        airQualityTextPaint.textSize = textSize.toFloat()

        init = true
    }

    override fun drawGraph(canvas: Canvas) {
        // An empty list is logged and nothing is drawn, and redrawing is left as it was.
        if (mData != null && mData!!.size() == 0) {
            Log.e("DAILY GRAPH", "Nothing to render")
            return
        }

        // Start time for the render-time log at the end of the draw.
        val start = System.currentTimeMillis()

        // Assign x positions
        var columnX = this.mStartX
        // Each entry stores its column's left edge, mStartX + i * mRealStepX. Every pass below
        // reads it through index, so this must run first.
        for (entry in (mData as DailyDataList)
                .DailyIterator())
            entry.index = columnX.also { columnX += mRealStepX }

        // The plot top skips padding plus one value label, so the label over the highest day dot
        // stays below topY.
        graphTop = padding + topY + labelOffset + textHeight.toFloat();
        graphBottom = bottomY - padding

        // Extremes are recomputed on each draw because the type or the data may have changed; a
        // missing reading counts as 0 through valueOf.
        dayMin = Float.MAX_VALUE
        dayMax = -Float.MAX_VALUE
        nightMin = Float.MAX_VALUE
        nightMax = -Float.MAX_VALUE
        for (entry in (mData as DailyDataList)
                .DailyIterator()) {
            val dayValue = valueOf(entry, true).toFloat()
            val nightValue = valueOf(entry, false).toFloat()
            if (dayValue > dayMax) {
                dayMax = dayValue
            }
            if (dayValue < dayMin) {
                dayMin = dayValue
            }
            if (nightValue > nightMax) {
                nightMax = nightValue
            }
            if (nightValue < nightMin) {
                nightMin = nightValue
            }
        }

        // Example: graphTop 100, graphBottom 400, textHeight 24, labelOffset 25 leave 251 px; a day
        // range of 10 plus a night range of 5 gives ratioScale 251 / 15 ≈ 16.7 px per unit.
        val dayRange = (dayMax - dayMin)
        // The night range is left out when no night line is drawn, so the day line can use the
        // whole height.
        val nightRange = if (doDrawNight) nightMax - nightMin else 0f
        val valueRange = nightRange + dayRange
        // Below 0.01 the scale is 0, so a flat series is drawn at one height and no division by a
        // zero range happens.
        ratioScale = if (valueRange.toDouble() < 0.01) {
            0f
        } else {
            ((graphBottom -
                    graphTop -
                    (textHeight + labelOffset).toFloat()) / valueRange)
        }

        // With the numbers above, highOffsetY = 100 + 10 * 16.7 ≈ 267 and lowOffsetY = 400 - 5 *
        // 16.7 ≈ 316. That leaves the 49 px of textHeight + labelOffset between the bands for the
        // night labels.
        highOffsetY = (graphTop + dayRange * ratioScale).toInt().toFloat()
        lowOffsetY = (graphBottom - nightRange * ratioScale).toInt().toFloat()

        // Draw highlighting
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = Color.parseColor("#340066FF")
        // i starts at 1, so the 2nd, 4th and later even columns get a shaded band from topY to
        // bottomY.
        var i = 1
        for (entry in (mData as DailyDataList).DailyIterator()) {
            if (i % 2 == 0) {
                canvas.drawRect(
                    entry.index.toFloat(),
                    topY, (entry.index + mRealStepX).toFloat(), bottomY, bgPaint
                )
            }

            i++
        }

        // Draw header
        run {
            // The header background runs across the full width, from mStartY to two paddings below
            // the date baseline.
            canvas.drawRect(
                mStartX.toFloat(), mStartY.toFloat(),
                mEndX.toFloat(),
                dateBaselineY + padding * 2,
                headerBgPaint
            )
            for (entry in (mData as DailyDataList).DailyIterator()) {
                // Each column shows the short weekday name above a month/day date, both centered
                // in the column and formatted per entry in the default locale.
                val weekDay = SimpleDateFormat("E", Locale.getDefault()).format(Date(entry.timestamp))
                val date = SimpleDateFormat("M/dd", Locale.getDefault()).format(Date(entry.timestamp))
                val weekDayWidth = headerTextPaint.measureText(weekDay)
                val dateWidth = headerTextPaint.measureText(date)

                canvas.drawText(
                    weekDay,
                    entry.index.toFloat() + (mRealStepX - weekDayWidth) / 2,
                    weekdayBaselineY,
                    headerTextPaint
                )
                canvas.drawText(
                    date,
                    entry.index.toFloat() + (mRealStepX - dateWidth) / 2,
                    dateBaselineY,
                    headerTextPaint
                )
            }
        }

        // Draw wind speed
        run {
            for (entry in (mData as DailyDataList).DailyIterator()) {
                val units = entry.dailyForecast?.day?.windSpeedUnit ?: ""
                val text = "%.1f%s".format(entry.dailyForecast?.day?.windSpeed ?: 0.0, units)
                val index = entry.index
                // The arrow is first rotated about its own center and then moved to the column
                // center, so turning it does not push it out of its column.
                val matrix = Matrix()
                val turn = (entry.dailyForecast?.day?.windDirection ?: 0.0).toFloat()
                matrix.postRotate(turn, iconWidth / 2, iconHeight / 2)
                matrix.postTranslate(index.toFloat() + (mRealStepX - iconWidth) / 2, dayWindIconY);
                matrix.postScale(1.0f, 1.0f)
                val textWidth = subTextPaint.measureText(text)
                canvas.drawBitmap(iconBitmap, matrix, iconPaint)
                // In wind mode the speeds are the plotted values, so this text row is skipped and
                // layoutElements moves the day icons up into its space.
                if (currentType != 3) {
                    canvas.drawText(
                        text,
                        index.toFloat() + (mRealStepX - textWidth) / 2,
                        dayWindTextY,
                        subTextPaint
                    )
                }
            }
        }

        // Draw day Icons
        run {
            for (entry in (mData as DailyDataList).DailyIterator()) {

                val index = entry.index
                drawIcon(
                    canvas,
                    WeatherIconProvider.Data(
                        entry.dailyForecast?.day?.weatherIcon ?: 0,
                        entry.dailyForecast?.day?.weatherImage ?: "",
                        false
                    ),
                    index.toFloat(), dayIconY
                )
            }
        }

        // Draw night wind speed
        run {
            // Same capability test that layoutElements uses before reserving windIconY and
            // windTextY.
            if (weatherAdapter().supportsHourlyForecast()) {
                for (entry in (mData as DailyDataList).DailyIterator()) {
                    val units = entry.dailyForecast?.night?.windSpeedUnit ?: ""
                    val text = "%.1f%s".format(entry.dailyForecast?.night?.windSpeed ?: 0.0, units)
                    val index = entry.index
                    val textWidth = subTextPaint.measureText(text)
                    val matrix = Matrix()
                    val turn = (entry.dailyForecast?.night?.windDirection ?: 0.0).toFloat()
                    matrix.postRotate(turn, iconWidth / 2, iconHeight / 2)
                    matrix.postTranslate(
                        index.toFloat() + (mRealStepX - iconWidth) / 2,
                        windIconY
                    );
                    matrix.postScale(1.0f, 1.0f)
                    if (currentType != 3) {
                        canvas.drawText(
                            text,
                            index.toFloat() + (mRealStepX - textWidth) / 2,
                            windTextY,
                            subTextPaint
                        )
                    }
                    canvas.drawBitmap(iconBitmap, matrix, iconPaint)
                }
            }
        }

        // Draw night icons
        run {
            // The night icons are drawn only when nightIconY was reserved under the same alerts-feed
            // check.
            if (weatherAdapter().supportsAlertsFeed()) {
                for (entry in (mData as DailyDataList).DailyIterator()) {

                    val index = entry.index
                    drawIcon(
                        canvas,
                        WeatherIconProvider.Data(
                            entry.dailyForecast?.night?.weatherIcon ?: 0,
                            entry.dailyForecast?.night?.weatherImage ?: "",
                            false
                        ),
                        index.toFloat(),
                        nightIconY
                    )
                }
            }
        }

        // Draw paths
        var first : Boolean
        run {
            val dayPath = Path()
            val nightPath = Path()
            first = true
            for (entry in (mData as DailyDataList).DailyIterator()) {
                val dayValue = valueOf(entry, true)
                val nightValue = valueOf(entry, false)
                val index = entry.index
                // Points sit at the horizontal center of each column.
                val nextX = index + mRealStepX / 2
                // At full ratio the day maximum lands on graphTop and the day minimum on
                // highOffsetY; the night maximum lands on lowOffsetY and the night minimum on
                // graphBottom.
                val dayY = (highOffsetY + (dayMin - dayValue) * ratio).toInt()
                val nightY = (lowOffsetY + (nightMax - nightValue) * ratio).toInt()

                // The first entry starts each path and later entries add straight segments, which
                // the paint's corner effect rounds.
                if (first) {
                    dayPath.moveTo(nextX.toFloat(), dayY.toFloat())
                    nightPath.moveTo(nextX.toFloat(), nightY.toFloat())
                    first = false
                } else {
                    dayPath.lineTo(nextX.toFloat(), dayY.toFloat())
                    nightPath.lineTo(nextX.toFloat(), nightY.toFloat())
                }
            }
            canvas.drawPath(dayPath, dayPathPaint)
            if (doDrawNight) {
                canvas.drawPath(nightPath, nightPathPaint)
            }
        }

        // Draw values
        run {
            for (entry in (mData as DailyDataList).DailyIterator()) {
                val dayValue = valueOf(entry, true)
                val nightValue = valueOf(entry, false)
                val day = formatValue(entry, true)
                val night = formatValue(entry, false)
                val dayWidth = valuePaint.measureText(day)
                val nightWidth = valuePaint.measureText(night)
                val nextX = (entry.index + mRealStepX / 2).toFloat()
                val dayY = (highOffsetY + (dayMin - dayValue) * ratio).toInt()
                val nightY = (lowOffsetY + (nightMax - nightValue) * ratio).toInt()

                // A stroked ring in the line color, then a fill in the background color at the
                // same radius, leaves a hollow dot with a rim in the line's color.
                canvas.drawCircle(
                    nextX,
                    dayY.toFloat(),
                    dotRadius.toFloat(),
                    dayLinePaint
                )
                canvas.drawCircle(
                    nextX,
                    dayY.toFloat(),
                    dotRadius.toFloat(),
                    dotPaint
                )
                if (doDrawNight) {
                    canvas.drawCircle(
                        nextX,
                        nightY.toFloat(),
                        dotRadius.toFloat(),
                        nightLinePaint
                    )
                    canvas.drawCircle(
                        nextX,
                        nightY.toFloat(),
                        dotRadius.toFloat(),
                        dotPaint
                    )
                }
                // Labels are centered over their dots, with the baseline labelOffset above the dot
                // center.
                canvas.drawText(day, nextX - dayWidth / 2, (dayY - labelOffset).toFloat(), valuePaint)
                if (doDrawNight) {
                    canvas.drawText(night, nextX - nightWidth / 2, (nightY - labelOffset).toFloat(), valuePaint)
                }
            }

            // Units are drawn at the left padding rather than at mStartX, on the baseline set by
            // layoutElements.
            canvas.drawText(units, padding.toFloat(), unitsBaselineY, valuePaint)

            // Draw air quality index flags
            run {
                if (weatherAdapter().supportsCurrentConditions()) {
                    // The air-quality band is drawn only if at least one entry has a max AQI above
                    // -1.
                    var needDraw = false
                    for (item in (mData as DailyDataList).DailyIterator()) {
                        if (item.getMaxAqi() > -1) {
                            needDraw = true
                            break
                        }
                    }
                    if (needDraw) {
                        // This fills only the header strip, from aqiHeaderTop to aqiBoxBottom; the
                        // flags are drawn below it.
                        canvas.drawRect(mStartX.toFloat(), aqiHeaderTop, mEndX.toFloat(), aqiBoxBottom, airQualityBgPaint)
                        val text = resources.getString(R.string.air_quality_header)
                        canvas.drawText(
                            text,
                            (mEndX.toFloat() - mStartX - airQualityTextPaint.measureText(text)) / 2,
                            aqiHeaderBaseline,
                            airQualityTextPaint
                        )
                        for (entry in (mData as DailyDataList).DailyIterator()) {
                            // Levels 1–2 give green, 3–4 yellow and 5–6 red; any other value, -1
                            // included, also gives green.
                            val alert = when (entry.getMaxAqi()) {
                                1 -> "alert_green"
                                2 -> "alert_green"
                                3 -> "alert_yellow"
                                4 -> "alert_yellow"
                                5 -> "alert_red"
                                6 -> "alert_red"
                                else -> "alert_green"
                            }

                            val drawable = drawableById(
                                WeatherIconProvider.IconResolver.resolveLightOrDark(
                                    alert,
                                    context
                                )
                            )
                            val x =
                                entry.index.toFloat() + (mRealStepX.toFloat() - aqiBoxWidth) / 2
                            val rect = Rect(x.toInt(), (aqiBoxTop).toInt(), (x + aqiBoxWidth).toInt(), (aqiBoxTop + aqiBoxHeight).toInt())
                            drawable?.bounds = rect
                            drawable?.draw(canvas)
                            // The flag's rectangle is stored in the entry so onTouchEvent can tell
                            // which day was tapped.
                            entry.bounds.set(rect)
                        }
                    }
                }
            }

            Log.d("DAILY GRAPH", "(Daily) Render time: ${System.currentTimeMillis() - start} msec")
            redrawing = false
        }
    }

    /**
     * Rows are computed from mStartY, mEndY and mRealStepX, so they are recomputed after super
     * handles the new size.
     */
    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        layoutElements()
    }

    /**
     * Stacks the top rows down from mStartY and the bottom rows up from mEndY; the lines go in the
     * space left between topY and bottomY. Each bottom row is reserved only when the adapter
     * reports the capability that drawGraph checks before drawing that row.
     */
    open fun layoutElements() {
        // Icons are square, sized to the smaller of the column width and 30 dp.
        iconSize = min(mRealStepX.toFloat(), 30 * mDensity)
        aqiBoxHeight = 30 * mDensity
        aqiBoxWidth = 30 * mDensity

        // Example at density 2, with mStartY 0, a column at least 60 px wide and a non-wind type:
        // weekday baseline 34, date baseline 68, day arrow at 98, its text at 178, day icon at
        // 188, units baseline 282 and topY 292.
        weekdayBaselineY = mStartY + headerTextPaint.textSize + padding
        dateBaselineY = weekdayBaselineY + padding + headerTextPaint.textSize
        dayWindIconY = dateBaselineY + 3 * padding
        dayWindTextY = dayWindIconY + iconSize + 0 * padding + subTextPaint.textSize
        // In wind mode the speed text is not drawn, so the day icon sits right under the arrow: 98
        // + 60 + 10 = 168 in the example above.
        dayIconY = (if (currentType == 3) {
            dayWindIconY + iconSize
        } else {
            dayWindTextY
        }) + padding
        unitsBaselineY = dayIconY + iconSize + padding + valuePaint.textSize
        topY = unitsBaselineY + padding

        // Bottom rows are stacked upward, and y always holds the top of the last row placed.
        var y = mEndY.toFloat()

        val weatherAdapter = weatherAdapter()

        if (weatherAdapter.supportsCurrentConditions()) {
            // With mEndY 1000 at density 2, the flags run from 940 to 1000 and the header strip
            // from 886 to 930, with its baseline at 920.
            aqiBoxTop = y - aqiBoxHeight
            aqiBoxBottom = aqiBoxTop - padding
            aqiHeaderTop = aqiBoxBottom - 2 * padding - airQualityTextPaint.textSize
            y = aqiHeaderTop
            aqiHeaderBaseline = aqiBoxBottom - padding
        }

        if (weatherAdapter.supportsHourlyForecast()) {
            // Continuing the example, the wind text sits at 876 and, outside wind mode, the arrow
            // at 876 - 20 - 10 - 60 = 786.
            windTextY = y - padding
            // In type 3 the night wind text is not drawn, so the arrow takes the text row's place
            // instead of sitting above it.
            windIconY = (if (currentType == 3) {
                windTextY
            } else {
                windTextY - subTextPaint.textSize - padding
            }) - iconSize
            y = windIconY
        }

        if (weatherAdapter.supportsAlertsFeed()) {
            // The night icons then sit at 786 - 10 - 60 = 716, and bottomY becomes 706.
            nightIconY = y - padding - iconSize
            y = nightIconY
        }

        bottomY = y - padding
    }

    /**
     * Returning true on ACTION_DOWN keeps the gesture coming to this view, so the matching
     * ACTION_UP arrives here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownTime = System.currentTimeMillis()
                touchDownX = event.x
                touchDownY = event.y
                return true
            }
            MotionEvent.ACTION_UP -> {
                // A tap is an up within 300 ms of the down and less than 20 px away on each axis;
                // anything else falls through to the base class.
                if (System.currentTimeMillis() - touchDownTime < 300) {
                    if ((abs(event.x - touchDownX) < 20) && (abs(event.y - touchDownY) < 20)) {
                        performClick()
                        val x = event.x
                        val y = event.y
                        if (mData != null) {
                            for (entry in (mData as DailyDataList).DailyIterator()) {
                                // Hit testing uses the flag rectangles saved by drawGraph, and the
                                // first matching entry wins.
                                if (entry.bounds.contains(x.toInt(), y.toInt())) {
                                    if (MainActivity.instance != null) {
                                        // If the activity has no air-quality window, the tap is
                                        // passed on unchanged.
                                        val viewGroup =
                                            MainActivity.instance?.findViewById<ViewGroup>(R.id.air_quality_window)
                                                ?: return super.onTouchEvent(event)

                                        val airQualityText =
                                            viewGroup.findViewById<TextView>(R.id.air_quality_text)
                                        val airQualityGrassText =
                                            viewGroup.findViewById<TextView>(R.id.grass_text)
                                        val airQualityMoldText =
                                            viewGroup.findViewById<TextView>(R.id.mold_text)
                                        val airQualityRagweedText =
                                            viewGroup.findViewById<TextView>(R.id.ragweed_text)
                                        val airQualityTreeText =
                                            viewGroup.findViewById<TextView>(R.id.tree_text)
                                        val airQualityUVindexText =
                                            viewGroup.findViewById<TextView>(R.id.uvindex_text)
                                        val airQualityDate =
                                            viewGroup.findViewById<TextView>(R.id.air_quality_date)

                                        // Each reading gets its text and color from aqiLabel and
                                        // aqiColor, which group levels in the same pairs as the
                                        // flags.
                                        airQualityText?.text = aqiLabel(entry.getAqi())
                                        airQualityText?.setTextColor(aqiColor(entry.getAqi()))
                                        airQualityGrassText?.text = aqiLabel(entry.getGrass())
                                        airQualityGrassText?.setTextColor(aqiColor(entry.getGrass()))
                                        airQualityMoldText?.text = aqiLabel(entry.getGrassPollen())
                                        airQualityMoldText?.setTextColor(aqiColor(entry.getGrassPollen()))
                                        airQualityRagweedText?.text = aqiLabel(entry.getRagweed())
                                        airQualityRagweedText?.setTextColor(aqiColor(entry.getRagweed()))
                                        airQualityTreeText?.text = aqiLabel(entry.getTree())
                                        airQualityTreeText?.setTextColor(aqiColor(entry.getTree()))
                                        airQualityUVindexText?.text = aqiLabel(entry.getUvIndex())
                                        airQualityUVindexText?.setTextColor(aqiColor(entry.getUvIndex()))
                                        // A missing forecast date is shown as epoch time 0.
                                        airQualityDate?.text =
                                                SimpleDateFormat("EEE, MMM dd", Locale.getDefault())
                                                    .format(Date(entry.dailyForecast?.date ?: 0L))

                                        viewGroup.visibility = ViewGroup.VISIBLE
                                    }
                                    return super.onTouchEvent(event)
                                }
                            }
                            // A tap that hits no flag hides the window.
                            if (MainActivity.instance != null) {
                                val viewGroup =
                                    MainActivity.instance?.findViewById<ViewGroup>(R.id.air_quality_window)
                                viewGroup?.visibility = ViewGroup.GONE
                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Levels pair up: 1–2, 3–4 and 5–6 each share a color, and every other level reuses the 5–6
     * color.
     */
    fun aqiColor(aqi: Int): Int {
        return when (aqi) {
            1 -> Color.parseColor("#3a7912")
            2 -> Color.parseColor("#3a7912")
            3 -> Color.parseColor("#ead330")
            4 -> Color.parseColor("#ead330")
            5 -> Color.parseColor("#ff6565")
            6 -> Color.parseColor("#ff6565")
            else -> Color.parseColor("#ff6565")
        }
    }

    /**
     * Uses the same pairing as aqiColor, but any value outside 1–6, 0 and negatives included,
     * reads as hazardous.
     */
    fun aqiLabel(aqi: Int): String {
        return when (aqi) {
            1 -> context.getString(R.string.good)
            2 -> context.getString(R.string.good)
            3 -> context.getString(R.string.moderate)
            4 -> context.getString(R.string.moderate)
            5 -> context.getString(R.string.unhealthy)
            6 -> context.getString(R.string.unhealthy)
            else -> context.getString(R.string.hazardous)
        }
    }

    /**
     * Temperature is rounded to a whole number with a degree sign, precipitation gets two decimals
     * and wind one, in the default locale. A missing reading prints as zero and an unknown type as
     * an empty string; for example, 21.6 in type 1 gives "22°".
     */
    fun formatValue(entry: DailyForecastEntry, isDay: Boolean) : String {
        return when (currentType) {
            1 -> String.format(
                "%s°",
                (
                    if (isDay) entry.dailyForecast?.day?.temperature ?: 0.0
                    else entry.dailyForecast?.night?.temperature ?: 0.0
                ).roundToInt()
            )
            2 -> String.format(
                Locale.getDefault(),
                "%.2f",
                if (isDay) entry.dailyForecast?.day?.precipitation ?: 0.0
                else entry.dailyForecast?.night?.precipitation ?: 0.0
            )
            3 -> String.format(
                Locale.getDefault(),
                "%.1f",
                if (isDay) entry.dailyForecast?.day?.windSpeed ?: 0.0
                else entry.dailyForecast?.night?.windSpeed ?: 0.0
            )
            else -> ""
        }
    }

    /**
     * Reads the same fields as formatValue, as raw numbers for scaling. A missing reading is 0.0
     * and so pulls the min and max toward zero, and an unknown type plots every value at 0.0.
     */
    fun valueOf(entry: DailyForecastEntry, isDay: Boolean) : Double {
        return when (currentType) {
            1 -> if (isDay) entry.dailyForecast?.day?.temperature ?: 0.0
            else entry.dailyForecast?.night?.temperature ?: 0.0
            2 -> if (isDay) entry.dailyForecast?.day?.precipitation ?: 0.0
            else entry.dailyForecast?.night?.precipitation ?: 0.0
            3 -> if (isDay) entry.dailyForecast?.day?.windSpeed ?: 0.0
            else entry.dailyForecast?.night?.windSpeed ?: 0.0
            else -> 0.0
        }
    }

    /**
     * x is the column's left edge; the icon is centered in the column with its top at y. For
     * example, an 80 px column with iconSize 60 and x 100 gives left 110 and right 170.
     */
    fun drawIcon(canvas: Canvas, icon: WeatherIconProvider.Data, x: Float, y: Float) {
        val left = (x + (mRealStepX - iconSize) / 2).toInt()
        val right = (left + iconSize).toInt()
        val bottom = (y + iconSize).toInt()
        val drawable = getIconDrawable(icon)
        if (drawable != null) {
            drawable.bounds = Rect(left, y.toInt(), right, bottom)
            drawable.draw(canvas)
        } else {
            Log.e("DAILY GRAPH", String.format("Icon drawable missing (%s)", icon))
        }
    }
}
