/*
 * Draws a horizontally scrollable hourly forecast chart. Each hour gets time and day labels. One
 * series, chosen by currentType (1 temperature, 2 precipitation, 3 wind), is drawn as a labelled
 * line, and the other two appear as faint filled curves behind it. In temperature mode, condition
 * icons are drawn over ranges marked off by dashed separators, and a dot rides the main line.
 * onDrawFinished derives the extremes, axis minima and pixel scales from the data and from the
 * graphBottom and graphEnd values that updateIconSize, setupLayout and runAnimation set. drawGraph
 * then stores each frame's X in index and its label Y in pointY, builds graphPath, and places the
 * dot with findPointAtX. scrollToDestination centres a frame and may start slide(), whose onSlide
 * loop polls the scroll position, picks the frame under the dot and reports it to a
 * CurrentWeatherView.
 */
package ua.com.zenrilor.torritor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.weather.ui.AccuweatherAdapter
import app.weather.ui.CurrentWeatherView
import app.weather.ui.DarkSkyAdapter
import app.weather.ui.Graph
import app.weather.ui.HourlyDataList
import app.weather.ui.HourlyForecastItem
import app.weather.ui.LocationManager
import app.weather.ui.NowPropertySelector
import app.weather.ui.OpenWeatherAdapter
import app.weather.ui.TimestampedItem
import app.weather.ui.WeatherBitAdaptor
import app.weather.ui.WeatherIconProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

open class HourlyGraph(context: Context, attrs: AttributeSet?) : Graph(context, attrs) {

    /**
     * Pixel sizes are the written values times mDensity, rounded; with mDensity 2.0, textSize is
     * 24 and smallPadding is 10.
     */
    private val textSize = (12 * mDensity).roundToInt()
    private val valueTextSize = (12 * mDensity).roundToInt()
    private var bottomMargin = (10 * mDensity).roundToInt()
    private var topMargin = (20 * mDensity).roundToInt()
    private var smallPadding = (5 * mDensity).roundToInt()
    private var itemSpacing = (5 * mDensity).roundToInt()
    private val titleTextSize = (15 * mDensity).roundToInt()
    private val dotRadius = (7 * mDensity).roundToInt()
    private val shadowStrokeWidth = (1 * mDensity).roundToInt()
    private val cornerRadius = (20 * mDensity).roundToInt()

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val secondaryLinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val valueTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val separatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val titleTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val additionalDataPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var temperatureLineShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var precipitationShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var windShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillTemperatureShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillPrecipitationShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillWindShadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * labelOffset is the gap between a value label's baseline and its point on the line: half the
     * text height plus smallPadding, e.g. 12 + 10 = 22 at mDensity 2.0.
     */
    val textHeight = valueTextSize
    val labelOffset = (textHeight * 0.5).toInt() + smallPadding

    // Coordinates to draw dot
    @JvmField
    var currentPoint = floatArrayOf(0f, 0f)

    /**
     * The sentinels let the first item set each minimum and maximum.
     */
    private var temperatureAxisMin = Double.MAX_VALUE
    private var temperatureMin = Double.MAX_VALUE
    private var precipitationAxisMin = Double.MAX_VALUE
    private var precipitationMin = Double.MAX_VALUE
    private var windAxisMin = Double.MAX_VALUE
    private var windMin = Double.MAX_VALUE

    /**
     * The maximum sentinels use -Double.MAX_VALUE, the most negative double, because
     * Double.MIN_VALUE is the smallest positive value and would beat all-negative temperatures.
     */
    private var temperatureMax = -Double.MAX_VALUE
    private var precipitationMax = -Double.MAX_VALUE
    private var windMax = -Double.MAX_VALUE

    private val pathMeasure = PathMeasure()

    init {
        textPaint.textSize = textSize.toFloat()
        textPaint.style = Paint.Style.FILL
        titleTextPaint.textSize = titleTextSize.toFloat()
        titleTextPaint.style = Paint.Style.FILL
        valueTextPaint.textSize = valueTextSize.toFloat()
        colorPaint.style = Paint.Style.FILL
        colorPaint.strokeWidth = lineWidth.toFloat()
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = lineWidth.toFloat()
        linePaint.pathEffect = CornerPathEffect(cornerRadius.toFloat())
        secondaryLinePaint.style = Paint.Style.STROKE
        secondaryLinePaint.strokeWidth = lineWidth.toFloat()
        // Paint(linePaint) copies the stroke style and the CornerPathEffect, so the shadow lines
        // are rounded like the main line but drawn with a thinner stroke. linePaint must therefore
        // be configured before this line, and the precipitation and wind shadows copy this paint.
        temperatureLineShadowPaint = Paint(linePaint).apply { strokeWidth = shadowStrokeWidth.toFloat() }
        precipitationShadowPaint = Paint(temperatureLineShadowPaint)
        windShadowPaint = Paint(temperatureLineShadowPaint)
        fillPaint.style = Paint.Style.FILL
        fillPrecipitationShadowPaint.pathEffect = CornerPathEffect(cornerRadius.toFloat())
        fillTemperatureShadowPaint.pathEffect = CornerPathEffect(cornerRadius.toFloat())
        fillWindShadowPaint.pathEffect = CornerPathEffect(cornerRadius.toFloat())
        additionalDataPaint.color = ContextCompat.getColor(context, R.color.additional_data_bg)
        additionalDataPaint.style = Paint.Style.FILL
        separatorPaint.style = Paint.Style.STROKE
        // Dashes are 20 px on and 10 px off, starting at phase 0.
        separatorPaint.pathEffect = DashPathEffect(floatArrayOf(20f, 10f), 0f)
        separatorPaint.strokeWidth = auxiliaryLineWidth.toFloat()
        separatorPaint.color = ContextCompat.getColor(context, R.color.hourly_weather_separator)
        // Every method below casts mData to HourlyDataList, so it is given an empty list of that
        // type before any draw.
        mData = HourlyDataList()
    }

    val nowFrame: HourlyForecastItem?
        get() = (mData as HourlyDataList).findFlagged()

    /**
     * Keeps only regular hourly frames, so sunrise and sunset markers are not offered as slider
     * positions. The cast to MutableList is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    val sliderFrames: List<HourlyForecastItem>
        get() = ((mData as HourlyDataList).items as MutableList<HourlyForecastItem>)
            .filter { !it.isSunrise && !it.isSunset }

    override val countLimit: Int get() {
        return Int.MAX_VALUE
    }

    /**
     * Top Y of the plotting area. The scales map the value range onto graphBottom - graphEnd
     * pixels, and runAnimation moves this value to collapse and expand the graph.
     */
    private var graphEnd = 0

    /**
     * Pixels per unit for each series, set in onDrawFinished only when that series' range is not
     * near zero; otherwise the previous scale stays.
     */
    private var temperatureScale = 0.0
    private var precipitationScale = 0.0
    private var windScale = 0.0

    /**
     * selectedFrame is the frame under the dot, chosen by onSlide or scrollToDestination.
     * destinationFrame is where the dot rests when no slide or animation is running.
     */
    private var selectedFrame: HourlyForecastItem? = null
    private var destinationFrame: HourlyForecastItem? = null

    /**
     * 0 means no selection yet; onSlide skips the frame whose timestamp equals this one, so an
     * unchanged selection is not reported again.
     */
    @JvmField
    var selectedTimestamp = 0L
    /**
     * Set from outside this class. While true, onSlide keeps polling, and slide() cancels a
     * pending smooth scroll so it doesn't fight the user's scroll.
     */
    var manualScroll = false
    private var slideJob: Job? = null
    @JvmField
    var scrollJob: Job? = null
    @JvmField
    var cancelSlide = false
    private var arrowBitmap: Bitmap? = null

    /**
     * Extremes of the series shown; onDrawFinished lowers minValue to that series' axis start, and
     * drawGraph tests both for the all-zero case.
     */
    private var minValue = 0.0
    private var maxValue = 0.0

    /**
     * startValue keeps the series minimum before it is lowered. iconTop is the fixed top Y of
     * condition icons. graphBottom is the baseline Y where each series' axis minimum is drawn.
     */
    private var startValue = 0.0
    private var iconTop = 0
    private var graphBottom = 0

    /**
     * While true, drawGraph puts the dot on the line at the horizontal centre of the viewport.
     */
    var activeDotSliding = false
    @JvmField
    var initialScrollX = 0f
    @JvmField
    var centerOffset = 0f
    /**
     * While animateScroll runs, drawGraph leaves currentPoint as that loop moves it.
     */
    private var animatingScroll = false
    private var scrollView: View? = null
    /**
     * The last main line drawn; findPointAtX measures it to place the dot.
     */
    private var graphPath: Path? = null

    /**
     * Pixels per unit of the shown series, used only to derive valueOffset and iconTop.
     */
    private var scaleFactor = 0.0 // Y-axis
    private var valueOffset = 0
    private var iconSize = 0
    private var dataAnimation: CurrentWeatherView? = null
    /**
     * Width of the scroll view's viewport, not of this graph; used to cull frames, centre frames
     * and centre icons.
     */
    var viewWidth = 0
    private var lastScrollX = 0
    /**
     * onSlide reports its final selection with the second argument true only when
     * selectedTimestamp differs from this value.
     */
    @JvmField
    var lastTimestamp = 0L

    /**
     * The first item whose timestamp matches exactly. If none matches, or the match is not an
     * HourlyForecastItem, the result is null and drawGraph falls back to selectedFrame or the
     * first item.
     */
    private fun setDestinationFrame(timestamp: Long) {
        destinationFrame = with(mData as HourlyDataList) { items.find { it.timestamp == timestamp } } as? HourlyForecastItem
    }

    internal fun setDataAnimation(view: CurrentWeatherView) {
        dataAnimation = view
    }

    /**
     * Chooses the light or dark palette from LocationManager.isLightTheme and assigns a colour to
     * every themed paint. It also reloads the arrow bitmap for that theme and tints the three
     * series buttons when the host is MainActivity.
     */
    override fun prepareDraw() {
        val dark = !LocationManager.isLightTheme(context)
        val color: Int
        val textColor : Int

        if (dark) {
            color = ContextCompat.getColor(context, R.color.dark_theme_color)
            textColor = ContextCompat.getColor(context, R.color.dark_text_color)
            // In the dark theme the dashed separators are plain white instead of the separator
            // colour resource.
            separatorPaint.color = Color.WHITE
            fillPaint.color = ContextCompat.getColor(context, R.color.shadow_color_dark)
            linePaint.color = ContextCompat.getColor(context, R.color.line_day_color_dark)
            secondaryLinePaint.color = ContextCompat.getColor(context, R.color.line_day_color_dark)
            temperatureLineShadowPaint.color =
                ContextCompat.getColor(context, R.color.dark_theme_shadow_graph_line_temperature)
            precipitationShadowPaint.color =
                ContextCompat.getColor(context, R.color.dark_theme_shadow_graph_line_precipitation)
            windShadowPaint.color =
                ContextCompat.getColor(context, R.color.dark_theme_shadow_graph_line_wind)
            fillTemperatureShadowPaint.color =
                ContextCompat.getColor(context, R.color.dark_theme_shadow_graph_bg_temperature)
            fillPrecipitationShadowPaint.color =
                ContextCompat.getColor(context, R.color.dark_theme_shadow_graph_bg_precipitation)
            fillWindShadowPaint.color =
                ContextCompat.getColor(context, R.color.dark_theme_shadow_graph_bg_wind)
        } else {
            color = ContextCompat.getColor(context, R.color.light_theme_color)
            textColor = ContextCompat.getColor(context, R.color.light_text_color)
            separatorPaint.color =
                ContextCompat.getColor(context, R.color.hourly_weather_separator)
            fillPaint.color = ContextCompat.getColor(context, R.color.light_theme_main_graph_bg)
            linePaint.color = ContextCompat.getColor(context, R.color.line_day_color_light)
            secondaryLinePaint.color = ContextCompat.getColor(context, R.color.line_day_color_light)
            temperatureLineShadowPaint.color =
                ContextCompat.getColor(context, R.color.light_theme_shadow_graph_line_temperature)
            precipitationShadowPaint.color =
                ContextCompat.getColor(context, R.color.light_theme_shadow_graph_line_precipitation)
            windShadowPaint.color =
                ContextCompat.getColor(context, R.color.light_theme_shadow_graph_line_wind)
            fillTemperatureShadowPaint.color =
                ContextCompat.getColor(context, R.color.light_theme_shadow_graph_bg_temperature)
            fillPrecipitationShadowPaint.color =
                ContextCompat.getColor(context, R.color.light_theme_shadow_graph_bg_precipitation)
            fillWindShadowPaint.color =
                ContextCompat.getColor(context, R.color.light_theme_shadow_graph_bg_wind)
        }

        textPaint.color = textColor
        titleTextPaint.color = textColor
        valueTextPaint.color = textColor

        colorPaint.color = color

        // The wind arrow is decoded again on each call, so it follows a theme change.
        arrowBitmap = BitmapFactory.decodeResource(resources, WeatherIconProvider.IconResolver.resolveLightOrDark("arrow", context))

        (context as? MainActivity)?.let {
            it.findViewById<ImageView>(R.id.hourly_temperature_button)?.setColorFilter(textColor)
            it.findViewById<ImageView>(R.id.hourly_precipitation_button)?.setColorFilter(textColor)
            it.findViewById<ImageView>(R.id.hourly_wind_button)?.setColorFilter(textColor)
        }
    }

    /**
     * graphEnd leaves room above the highest point for its value label. At mDensity 2.0 it is
     * mStartY + 40 + 24 + 22 = mStartY + 86.
     */
    override fun setupLayout() {
        super.setupLayout()
        graphEnd = mStartY + topMargin + textHeight + labelOffset
        scrollView = MainActivity.instance?.findViewById(R.id.hourly_scroll)
        init = true
    }

    private fun setGraphEnd(end: Int) {
        graphEnd = end
    }

    /**
     * The three series buttons are found before super.bindButtons() runs, and the rewind button
     * scrolls back to the flagged frame.
     */
    override fun bindButtons() {
        (context as? MainActivity)?.let {
            temperatureButton = it.findViewById(R.id.hourly_temperature_button)
            precipitationButton = it.findViewById(R.id.hourly_precipitation_button)
            windButton = it.findViewById(R.id.hourly_wind_button)
            it.findViewById<View>(R.id.hourly_rewind)?.setOnClickListener { _ ->
                scrollToNow()
            }
        }

        super.bindButtons()
        updateButtonAlpha()
    }

    /**
     * When no frame is flagged, the timestamp is 0L, which matches no frame unless one has
     * timestamp 0; destinationFrame becomes null and scrollToDestination returns without
     * scrolling.
     */
    fun scrollToNow() {
        if (null != mData) {
            setDestinationFrame((mData as? HourlyDataList)?.findFlagged()?.timestamp ?: 0L)
            scrollToDestination()
        }
    }

    /**
     * Cancelling the previous job keeps a single onSlide loop running. The new loop runs on the
     * main dispatcher because it reads views and requests redraws.
     */
    fun slide() {
        if (null != slideJob && !slideJob!!.isCancelled) slideJob!!.cancel()
        if (manualScroll) {
            if (null != scrollJob && !scrollJob!!.isCancelled) scrollJob!!.cancel()
        }

        slideJob = launch(Dispatchers.Main) {
            onSlide()
        }
    }

    /**
     * Collapses the graph by pushing graphEnd down to graphBottom, switches to animationType, then
     * expands it back. With graphEnd 86 and graphBottom 386, the step is 30, so the first loop
     * takes 11 frames (86 to 386) and the second walks back from 416.
     */
    override suspend fun runAnimation() {
        animation = true
        val steps = 10
        var stepValue = 10f
        val start = graphEnd
        var end = graphEnd
        // The division is integer division before toFloat, so a 305 px span gives a step of 30;
        // the final setGraphEnd(start) restores the exact top whatever the overshoot.
        val step = ((graphBottom - graphEnd) / 10).toFloat()

        // Collapse the graph towards its bottom
        while (end <= graphBottom) {
            // mAnimationStep also scales the wind arrows' rotation in drawGraph, so the arrows
            // turn with the collapse and expansion.
            mAnimationStep = stepValue / steps
            setGraphEnd(end)
            dirty = true
            requestRedraw()
            redrawDelay()
            end += step.toInt()
            stepValue += -1f
        }

        // The type changes at the fully collapsed point. updateIconSize then recomputes iconSize
        // and graphBottom for the new type before the expansion uses them.
        currentType = animationType
        updateButtonAlpha()
        updateIconSize()

        // Expand the graph of the new type back
        while (end >= start) {
            mAnimationStep = stepValue / steps
            setGraphEnd(end)
            dirty = true
            requestRedraw()
            redrawDelay()
            end -= step.toInt()
            stepValue += 1f
        }

        setGraphEnd(start)
        dirty = true
        requestRedraw()
        mAnimationStep = 0f
        animation = false
    }

    override fun drawGraph(canvas: Canvas) {
        // Before any frame has been chosen, the dot rests on the selected frame or, failing that,
        // on the first item.
        if (null == destinationFrame) destinationFrame = selectedFrame ?: mData?.itemAt(0) as HourlyForecastItem

        val start = System.currentTimeMillis()
        // graphOffset shifts the whole chart horizontally; animateScroll decays it to 0.
        mStartX = (graphOffset + getPaddingLeft()).toInt()

        mData?.resetAll()

        // The first frame sits in the middle of the first step. With mRealStepX 100 and mStartX
        // 20, frames get X 70, 170, 270 and so on.
        var nextX = mRealStepX / 2 + mStartX // Start draw within first interval

        val scrollX = scrollView?.scrollX ?: 0
        val xStep = mRealStepX * 2

        // Assign X for every data frame so we could use it in other parts of the program
        for (item in (mData as HourlyDataList).HourlyIterator()) {
            // Frames more than two steps outside the visible window are marked inactive, but every
            // frame still gets an X so paths and hit tests span the whole series. With scrollX
            // 1000, viewWidth 1080 and step 100, frames from 800 to 2280 keep their state.
            if (nextX < scrollX - xStep || nextX > viewWidth + scrollX + xStep) {
                item.active = false
            }

            item.index = nextX

            nextX += mRealStepX
        }

        // Time labels sit on timeY, day labels one text height above them, and per-hour icons or
        // arrows sit above that.
        val timeY = mEndY - offsetX
        for (item in (mData as HourlyDataList).HourlyIterator()) {
            // Draw time
            var label = item.getTimeLabelText()
            var labelWidth = textPaint.measureText(label).toInt()

            canvas.drawText(label, (item.index - labelWidth / 2).toFloat(), timeY.toFloat(), textPaint)

            var y = timeY - textPaint.textSize.toInt()

            // Draw day
            label = if (item.isNow) {
                // The now frame is labelled with a localized string; every other frame gets its
                // abbreviated weekday, pattern "E", in the default locale.
                MainActivity.instance?.resources?.getString(R.string.now) ?: ""
            } else {
                SimpleDateFormat("E", Locale.getDefault()).format(Date(item.timestamp))
            }

            labelWidth = textPaint.measureText(label).toInt()
            canvas.drawText(label, (item.index - labelWidth / 2).toFloat(), y.toFloat(), textPaint)

            y -= textPaint.textSize.toInt() + itemSpacing
            val x = item.index

            // Temperature mode draws no per-hour icons here; condition icons are drawn later
            // across ranges of frames.
            if (currentType == 1) continue
            var drawable: Drawable? = null

            // Show weather precipitation icon
            if (currentType == 2 && item.precipitation > 0.01) {
                if (item.hasRain) {
                    drawable = drawableById(
                        WeatherIconProvider.IconResolver.resolveLightOrDark("rain", context)
                    )
                } else if (item.hasSnow) {
                    drawable = drawableById(
                        WeatherIconProvider.IconResolver.resolveLightOrDark("snow", context)
                    )
                } else {
                    drawable = drawableById(
                        WeatherIconProvider.IconResolver.resolveLightOrDark("sleet", context)
                    )
                }
            } else if (currentType == 3) {
                var windDirection = item.windDirection

                // Animation of arrow when changed wind units
                if (animation) {
                    windDirection *= mAnimationStep
                }

                // The arrow is rotated about its own centre by windDirection degrees, then moved
                // so its bottom centre sits at (x, y).
                arrowBitmap?.let {
                    val arrowWidth = it.width * 1f
                    val arrowHeight = it.height * 1f
                    val matrix = Matrix()

                    matrix.setScale(1f, 1f)
                    matrix.postRotate(windDirection, arrowWidth / 2, arrowHeight / 2)
                    matrix.postTranslate(x - arrowWidth / 2, y - arrowHeight)

                    canvas.drawBitmap(it, matrix, textPaint)
                }

                // The wind arrow is drawn directly to the canvas, so the drawable bounds below are
                // skipped.
                continue
            }

            // The icon box is iconSize wide, centred on the frame's X, with its bottom edge at y.
            val left = x - iconSize / 2
            val top = y - iconSize
            val right = x + iconSize / 2

            drawable?.setBounds(left, top, right, y)
            drawable?.draw(canvas)
        }

        // The two series not selected are drawn first as shadow curves, so the main line drawn
        // later lies on top of them.
        when (currentType) {
            1 -> {
                drawCurve(canvas, 2)
                drawCurve(canvas, 3)
            }

            2 -> {
                drawCurve(canvas, 1)
                drawCurve(canvas, 3)
            }

            3 -> {
                drawCurve(canvas, 1)
                drawCurve(canvas, 2)
            }
        }

        // Draw weather condition icons
        if (currentType == 1 && !(abs(this.minValue - this.maxValue) < 0.01 && abs(this.minValue - 0.0) < 0.01)) {
            // The icon provider is created lazily from the "weather_channel" preference (2, 3 and
            // 4 pick specific adapters, anything else Accuweather) and stored in
            // WeatherIconProvider.instance for later passes.
            val iconProvider = WeatherIconProvider.instance ?: run {
                val channel = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("weather_channel", 1)

                val adapter = when (channel) {
                    2 -> OpenWeatherAdapter(context)
                    3 -> DarkSkyAdapter(context)
                    4 -> WeatherBitAdaptor(context)
                    else -> AccuweatherAdapter(context)
                }

                WeatherIconProvider.instance = adapter
                adapter
            }

            var startPoint = mStartX
            // itemIndex starts at 1 and rises for every frame, including skipped leading sun
            // events, and the closing icon is drawn when it equals this count of active frames
            // with a non-negative X.
            val itemsCount = (mData as HourlyDataList).items.count { it.active && it.index >= 0 }

            var previousData: WeatherIconProvider.Data? = null
            var itemIndex = 1
            for (item in (mData as HourlyDataList).HourlyIterator()) {
                // Sun events before the first regular frame have no icon to copy, so they are
                // skipped.
                if (null == previousData && (item.isSunset || item.isSunrise)) {
                    itemIndex++
                    continue
                }

                // A sunrise or sunset copies the running icon with isReverse forced on. The
                // check below excludes these frames from the "same icon" branch, so a separator is
                // always drawn at them.
                val frameData = if (!item.isSunset && !item.isSunrise || null == previousData) {
                    item.getIconData(false)
                } else {
                    WeatherIconProvider.Data(
                        previousData.weatherIcon,
                        previousData.weatherImage,
                        previousData.isReverse
                    ).apply { isReverse = true }
                }
                val x = item.index

                // Frames with the same icon code extend the current range from startPoint. On a
                // change, a separator goes at this frame's X, the previous range's icon is centred
                // between startPoint and X, and a new range begins. Codes A A B give one A icon
                // ending at the third frame.
                if (null != previousData) {
                    if (iconProvider.iconCode(previousData) == iconProvider.iconCode(frameData) &&
                        !item.isSunrise && !item.isSunset) {
                        // Last icon has no closing separator
                        if (itemIndex == itemsCount) {
                            drawWeatherIcon(canvas, startPoint, x, previousData)
                        }
                    } else {
                        // Draw separator line to divide different weather conditions
                        val separator = Path()
                        separator.moveTo(x.toFloat(), graphBottom.toFloat())
                        // The label block further down rewrites pointY, so this separator
                        // top comes from the label Y stored on the previous draw, not this one.
                        separator.lineTo(x.toFloat(), (item.pointY + smallPadding).toFloat())
                        canvas.drawPath(separator, separatorPaint)

                        // Draw weather icon
                        drawWeatherIcon(canvas, startPoint, x, previousData)
                        startPoint = x
                    }
                }

                itemIndex++
                previousData = frameData
            }
        }

        // Draw title
        val hourlyFrame = mData?.itemAt(0) as? HourlyForecastItem
        if (hourlyFrame != null) {
            val title = when (currentType) {
                1 -> "°" + hourlyFrame.temperatureUnit
                2 -> hourlyFrame.precipitationUnit
                else -> hourlyFrame.windSpeedUnit
            }

            canvas.drawText(title, 10f, titleTextPaint.textSize, titleTextPaint)
        }

        // Draw labels
        run labels@{
            // The labels@ label lets a frame without a predecessor abort both the labels and the
            // line, leaving graphPath as it was.
            val iterator = (mData as HourlyDataList).HourlyIterator()
            while (iterator.hasNext()) {
                val frame = iterator.next()
                // Each label string is cached on its frame the first time and reused after that. A
                // temperature of 21.6 gives "22°". Precipitation uses Locale.ENGLISH, so 0.4 is
                // always "0.40", while wind uses the default locale with one decimal place.
                val value = when {
                    frame.isSunrise -> {
                        if (null == frame.sunEventLabel) {
                            frame.sunEventLabel = MainActivity.instance?.resources?.getString(R.string.sunrise)
                        }
                        frame.sunEventLabel ?: ""
                    }

                    frame.isSunset -> {
                        if (null == frame.sunEventLabel) {
                            frame.sunEventLabel = MainActivity.instance?.resources?.getString(R.string.sunset)
                        }
                        frame.sunEventLabel ?: ""
                    }

                    currentType == 1 -> {
                        if (null == frame.summary) {
                            frame.summary = frame.temperature.roundToInt().toString() + "°"
                        }
                        frame.summary ?: ""
                    }

                    currentType == 2 -> {
                        if (null == frame.precipitationLabel) {
                            frame.precipitationLabel =
                                String.format(Locale.ENGLISH, "%.2f", frame.precipitation)
                        }
                        frame.precipitationLabel ?: ""
                    }

                    currentType == 3 -> {
                        if (null == frame.windLabel) {
                            frame.windLabel = String.format("%.1f", frame.windSpeed)
                        }
                        frame.windLabel ?: ""
                    }

                    else -> ""
                }

                // Sunrise and sunset frames take the value of the previous frame
                val graphY = if (!frame.isSunrise && (!frame.isSunset || iterator.index - 1 <= 0)) {
                    frame.getValue(currentType)
                } else {
                    (iterator.peekPrevious() ?: return@labels).getValue(currentType)
                }

                // Y is the baseline minus the value above the axis minimum times the scale. With
                // temperatures 10 to 20, the axis minimum is -20 and a 300 px height gives a scale
                // of 7.5: 20 reaches graphEnd and 10 sits 225 px above the baseline.
                val drawY = when (currentType) {
                    1 -> (graphBottom - (graphY - temperatureAxisMin) * temperatureScale).toFloat()
                    2 -> (graphBottom - (graphY - precipitationAxisMin) * precipitationScale).toFloat()
                    3 -> (graphBottom - (graphY - windAxisMin) * windScale).toFloat()
                    else -> 0f
                }

                // Draw value
                val deltaX = (valueTextPaint.measureText(value) / 2).toInt()
                // pointY holds the screen Y of this frame's value label. The main line path
                // and the condition separators read it back from here.
                frame.pointY = drawY.toInt()
                canvas.drawText(value, (frame.index - deltaX).toFloat(), drawY - labelOffset, valueTextPaint)
            }

            var isFirst = true
            val path = Path()

            // The main line joins every frame's (index, pointY) in order, sun events included.
            // Precipitation uses secondaryLinePaint, which has no corner rounding.
            for (item in (mData as HourlyDataList).HourlyIterator()) {
                if (isFirst) {
                    path.moveTo(item.index.toFloat(), item.pointY.toFloat())
                    isFirst = false
                } else {
                    path.lineTo(item.index.toFloat(), item.pointY.toFloat())
                }
            }

            if (currentType == 2) {
                canvas.drawPath(path, secondaryLinePaint)
            } else {
                canvas.drawPath(path, linePaint)
            }

            graphPath = path
        }

        // Draw active dot
        if (activeDotSliding) {
            scrollView?.let {
                val scrollXF = it.scrollX.toFloat()
                currentPoint = findPointAtX((paddingRight + (viewWidth / 2f + scrollXF - mStartX)).toInt())
            }
        } else if (animatingScroll) {
            currentPoint = currentPoint
        } else if (animation) {
            currentPoint = findPointAtX(selectedFrame?.index ?: 0)
        } else {
            destinationFrame?.let { currentPoint = findPointAtX(it.index) }
        }

        canvas.drawCircle(
            currentPoint[0],
            currentPoint[1],
            dotRadius.toFloat(),
            additionalDataPaint
        )

        Log.d("Hourly Graph", "Render time: " + (System.currentTimeMillis() - start) + " msec")

        // The pass ends by clearing Graph's redrawing flag.
        redrawing = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // viewWidth comes from the scroll view, not from this view. centerOffset is half that
        // width minus paddingEnd and half a step; 1080 wide with step 100 and no padding gives
        // 490.
        viewWidth = scrollView?.measuredWidth ?: 0
        updateIconSize()
        centerOffset = viewWidth / 2f - paddingEnd - mRealStepX / 2f
    }

    suspend fun animateScroll() {
        // graphOffset moves toward zero by 50 px every 15 ms and snaps to 0 when its sign would
        // flip. From 120 it goes 70, 20, then 0. Starting at 0 the loop never runs.
        val delta = Math.signum(graphOffset) * 50f
        val animationStep = 15L
        animatingScroll = true

        while (abs(graphOffset) > 0.1f) {
            val next = graphOffset - delta
            graphOffset = if (Math.signum(graphOffset) != Math.signum(next)) 0f else next
            // The dot moves by the same delta as the offset, so it stays on the line while the
            // chart slides.
            currentPoint[0] -= delta

            delay(animationStep)
        }

        // When the offset settles, the dot rests on the selected frame again and its X is reset to
        // initialScrollX.
        destinationFrame = selectedFrame
        animatingScroll = false
        currentPoint[0] = initialScrollX
    }

    /**
     * The icon is a step wide minus spacing on both sides, capped at 120 px for temperature and 60
     * px otherwise; with step 100 and itemSpacing 10, that gives 80 and 60. graphBottom sits above
     * the two label rows and bottomMargin, and non-temperature modes also leave room for the icon
     * row.
     */
    open fun updateIconSize() {
        iconSize = if (currentType == 1) {
            min(120, mRealStepX - itemSpacing * 2)
        } else {
            min(60, mRealStepX - itemSpacing * 2)
        }
        graphBottom = mEndY - offsetX - (textPaint.textSize.toInt() * 2) - bottomMargin
        if (currentType != 1) {
            graphBottom -= itemSpacing * 2 + iconSize
        }
    }

    override fun onDrawFinished() {
        // The extremes are reset on each pass, so they follow the current data (not the
        // placeholders or an earlier place).
        minValue = Double.MAX_VALUE
        maxValue = -Double.MAX_VALUE
        temperatureMin = Double.MAX_VALUE
        temperatureMax = -Double.MAX_VALUE
        precipitationMin = Double.MAX_VALUE
        precipitationMax = -Double.MAX_VALUE
        windMin = Double.MAX_VALUE
        windMax = -Double.MAX_VALUE
        if (null != mData) {
            mData?.resetAll()

            for (item in (mData as HourlyDataList).HourlyIterator()) {
                // Sunrise and sunset frames hold no values; they are drawn with the previous frame's.
                if (item.isSunrise || item.isSunset) continue
                // value follows the shown series for minValue and maxValue, while the three
                // per-series extremes are always collected so the shadow curves can be scaled too.
                val value = when (currentType) {
                    1 -> item.temperature
                    2 -> item.precipitation
                    else -> item.windSpeed
                }

                val temperature = item.temperature
                val precipitation = item.precipitation
                val wind = item.windSpeed

                if (temperatureMin > temperature) temperatureMin = temperature
                if (temperatureMax < temperature) temperatureMax = temperature

                if (precipitationMin > precipitation) precipitationMin = precipitation
                if (precipitationMax < precipitation) precipitationMax = precipitation

                if (windMin > wind) windMin = wind
                if (windMax < wind) windMax = wind

                if (minValue > value) minValue = value
                if (maxValue < value) maxValue = value
            }

            // Temperature axis starts well below the minimum temperature
            temperatureAxisMin = temperatureMin - (temperatureMax - temperatureMin) * 3
            // Precipitation and wind axes start at zero. The expected maxima set a floor on each
            // top: wind is 30.0 for units 1 and 18.64 for units 2, and precipitation is 1.0 unless
            // units are 2, then 0.1. A precipitation maximum of 0.2 with a floor of 1.0 fills a
            // fifth of the height.
            precipitationAxisMin = 0.0

            val windExpectedMax = when (LocationManager.getWindUnits(context)) {
                1 -> 30.0
                2 -> 18.64
                else -> windMax
            }

            val precipitationExpectedMax = if (LocationManager.getPrecipitationUnits(context) != 2) 1.0 else 0.1

            precipitationMax = max(precipitationExpectedMax, precipitationMax)
            windMax = max(windExpectedMax, windMax)

            windAxisMin = 0.0
            startValue = minValue

            minValue = if (currentType == 1) {
                minValue - (maxValue - minValue) * 3
            } else {
                0.0
            }

            // A flat series gets a scale of 0, so its valueOffset is 0 instead of a division by
            // zero.
            scaleFactor = if (abs(maxValue - minValue) < 0.001) {
                0.0
            } else {
                (graphBottom - graphEnd) / (maxValue - minValue)
            }

            // Each scale is updated only when its range is not near zero, so all-equal values keep
            // the previous scale.
            if (abs(temperatureMax - temperatureAxisMin) > 0.01) {
                temperatureScale = (graphBottom - graphEnd) / (temperatureMax - temperatureAxisMin)
            }

            if (abs(precipitationMax - precipitationAxisMin) > 0.001) {
                precipitationScale = (graphBottom - graphEnd) / (precipitationMax - precipitationAxisMin)
            }

            if (abs(windMax - windAxisMin) > 0.01) {
                windScale = (graphBottom - graphEnd) / (windMax - windAxisMin)
            }

            // For temperature, startValue - minValue is three ranges and the scale is height /
            // four ranges, so valueOffset is 3/8 of the height: 112 px for a 300 px graph. The
            // condition icons centre there.
            valueOffset = ((startValue - minValue) / 2 * scaleFactor).toInt()
            iconTop = graphBottom - valueOffset - iconSize / 2
        }

        // Items are sorted after the extremes are found, so the next pass iterates them in that
        // order.
        mData?.items?.sort()
    }

    /**
     * Runs only when a frame is flagged and its hour differs from the current hour. It then
     * removes the items matched by NowPropertySelector and sets isNow on frames whose hour and day
     * of month equal now; a flag at 14:00 seen at 15:20 moves the mark to today's 15:00 frame.
     */
    fun markCurrentHour() {
        (mData as? HourlyDataList)?.let { data ->
            data.findFlagged()?.let { item ->
                val calendarFrame = Calendar.getInstance()
                val calendarNow = Calendar.getInstance()
                calendarFrame.time = Date(item.timestamp)

                if (calendarNow[Calendar.HOUR_OF_DAY] != calendarFrame[Calendar.HOUR_OF_DAY]) {
                    data.items.removeAll(NowPropertySelector.INSTANCE as (TimestampedItem) -> Boolean)
                    val currentCalendar = Calendar.getInstance()
                    val frameCalendar = Calendar.getInstance()

                    for (frame in data.items) {
                        val forecastItem = frame as HourlyForecastItem
                        frameCalendar.time = Date(forecastItem.timestamp)

                        if (currentCalendar[Calendar.HOUR_OF_DAY] == frameCalendar[Calendar.HOUR_OF_DAY] &&
                            currentCalendar[Calendar.DAY_OF_MONTH] == frameCalendar[Calendar.DAY_OF_MONTH]) {
                            forecastItem.isNow = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one series' line with that series' own axis minimum and scale, giving sun events the
     * previous frame's value. A copy is closed down to graphBottom so the area under the line can
     * be filled, and the thin line and the fill are both drawn.
     */
    fun drawCurve(canvas: Canvas, graphType: Int) {
        val path = Path()
        var x = 0
        var firstX = -1

        val iterator = (mData as HourlyDataList).HourlyIterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val frame = if (!item.isSunset && !item.isSunrise || iterator.index - 1 <= 0) {
                item
            } else {
                iterator.peekPrevious() ?: return
            }

            val graphY = when (graphType) {
                1 -> graphBottom - (frame.temperature - temperatureAxisMin) * temperatureScale
                2 -> graphBottom - (frame.precipitation - precipitationAxisMin) * precipitationScale
                3 -> graphBottom - (frame.windSpeed - windAxisMin) * windScale
                else -> 0.0
            }

            // firstX of -1 marks that no point has been added yet, so the first frame starts the
            // path with moveTo.
            if (-1 == firstX) {
                firstX = item.index
                path.moveTo(firstX.toFloat(), graphY.toFloat())
                x = firstX
            } else {
                x = item.index
                path.lineTo(x.toFloat(), graphY.toFloat())
            }
        }

        val extendedPath = Path(path)
        extendedPath.lineTo(x.toFloat(), graphBottom.toFloat())
        extendedPath.lineTo(firstX.toFloat(), graphBottom.toFloat())
        extendedPath.close()

        when (graphType) {
            1 -> {
                canvas.drawPath(path, temperatureLineShadowPaint)
                canvas.drawPath(extendedPath, fillTemperatureShadowPaint)
            }

            2 -> {
                canvas.drawPath(path, precipitationShadowPaint)
                canvas.drawPath(extendedPath, fillPrecipitationShadowPaint)
            }

            3 -> {
                canvas.drawPath(path, windShadowPaint)
                canvas.drawPath(extendedPath, fillWindShadowPaint)
            }
        }
    }

    /**
     * During a type animation no condition icons are drawn. Otherwise the icon is centred in the
     * part of [startX, endX] that is on screen: with range 0 to 1000, scrollX 600, viewWidth 1080
     * and iconSize 80, the centre is 800 and iconX is 760. The icon is then clamped so it stays
     * between startX and endX.
     */
    fun drawWeatherIcon(canvas: Canvas, startX: Int, endX: Int, weatherData: WeatherIconProvider.Data) {
        if (animation) return

        val scrollX = scrollView?.scrollX ?: 0
        val left = max(startX, scrollX)
        // Center the icon within the visible part of the range
        val center = (min(endX, scrollX + viewWidth) - left) / 2 + left
        var iconX = min(center - iconSize / 2, endX - iconSize)
        if (iconX < startX) iconX = startX

        val drawable = getIconDrawable(weatherData)
        val rect = Rect(iconX, iconTop, iconX + iconSize, iconSize + iconTop)
        drawable?.bounds = rect
        drawable?.draw(canvas)
    }

    /**
     * Binary search over distance along graphPath, relying on X growing with distance because the
     * path runs left to right. It returns the first probe whose rounded X equals x, or the last
     * probe reached when the bounds stall or after more than 30 probes. Without a path it returns
     * (0, 0).
     */
    fun findPointAtX(x: Int): FloatArray {
        val point = floatArrayOf(0f, 0f)
        val path = graphPath ?: return point
        pathMeasure.setPath(path, false)
        var end = pathMeasure.length.toInt()
        var mid = end / 2
        var start = 0
        var probeCount = 0

        // Binary search along the path length for the point with the given X
        while (start != end) {
            pathMeasure.getPosTan(mid.toFloat(), point, null)

            if (probeCount > 30) {
                Log.e("Hourly Graph", "STUCK")
                break
            }

            if (point[0].roundToInt() == x) return point

            if (x > point[0]) {
                if (start == mid) {
                    Log.e("Hourly Graph", "Cannot find path value")
                    return point
                }
                start = mid
            } else {
                if (end == mid) {
                    Log.e("Hourly Graph", "Cannot find path value")
                    return point
                }
                end = mid
            }

            mid = (end + start) / 2
            probeCount++
        }

        return point
    }

    /**
     * Nothing happens while there is no data.
     */
    fun scrollToTimestamp(timestamp: Long) {
        if (null == mData) {
            return
        }
        setDestinationFrame(timestamp)
        scrollToDestination()
    }

    /**
     * Centres the destination frame in the viewport, clamped to the scrollable range of
     * measuredWidth minus viewWidth. For a 3000 px graph in a 1080 px viewport, a frame at X 300
     * gives x -240, clamped to 0.
     */
    fun scrollToDestination() {
        val frame = destinationFrame ?: return
        // This centres the frame in the viewport. A graph narrower than the viewport can't scroll,
        // so its range is 0 to 0.
        val x = frame.index - viewWidth / 2

        scrollView?.let {
            val scrollX = x.coerceIn(0, max(0, measuredWidth - viewWidth))

            activeDotSliding = false
            // A pending smooth scroll is cancelled so two scrolls don't compete.
            if (null != scrollJob && !scrollJob!!.isCancelled) {
                scrollJob!!.cancel()
            }

            // The slide starts before the smooth scroll so the dot tracks the frames while the
            // view moves. A frame too near either end to reach the centre is selected as it is.
            if (x == scrollX) slide() else {
                slideJob?.cancel()
                selectedFrame = frame
                selectedTimestamp = frame.timestamp
                dataAnimation?.selectForecastByTime(selectedTimestamp, true)
                requestRedraw()
            }

            // smoothScrollTo runs inside a job so slide() can cancel it when the user starts
            // scrolling.
            scrollJob = launch {
                (it as? HorizontalScrollView)?.smoothScrollTo(scrollX, 0)
            }
        }
    }

    /**
     * True until animateScroll has brought graphOffset to zero.
     */
    fun isAnimating(): Boolean {
        return abs(graphOffset) > 0.1f
    }

    /**
     * Keeps polling while the user scrolls, while animateScroll runs, or until the scroll position
     * has stayed still over 10 polls. Each poll selects the first frame within half a step of the
     * dot, other than the current one, and reports it with false. A sun event is replaced by the
     * next frame when the dot is at or right of it, otherwise by the previous one.
     */
    suspend fun onSlide() {
        activeDotSliding = true
        cancelSlide = false
        var timeout = 10

        while (manualScroll || animatingScroll || timeout > 0) {
            if (cancelSlide) {
                cancelSlide = false
                return
            }

            // lastScrollX is taken before the redraw delay and compared after it, so timeout
            // counts polls in which scrolling made no progress.
            lastScrollX = scrollView?.scrollX ?: 0

            val xPos = currentPoint[0]
            val iterator = (mData as HourlyDataList).HourlyIterator()
            while (iterator.hasNext()) {
                var frame = iterator.next()

                if (abs(xPos - frame.index) > mRealStepX / 2) continue
                if (0L != selectedTimestamp && selectedTimestamp == frame.timestamp) continue

                if (frame.isSunrise || frame.isSunset) {
                    frame = if (xPos - frame.index >= 0 && iterator.hasNext())
                        iterator.next()
                    else
                        iterator.peekPrevious() ?: break
                }

                selectedTimestamp = frame.timestamp
                selectedFrame = frame

                dataAnimation?.selectForecastByTime(selectedTimestamp, false)
                break
            }

            requestRedraw()
            redrawDelay()

            val scrollX = scrollView?.scrollX ?: 0
            if (scrollX == lastScrollX && !manualScroll) {
                timeout--
            }

            lastScrollX = scrollX
        }

        // Once the loop ends, if the dot lies more than 10 px from the selected frame, a scroll to
        // that frame follows. Otherwise the selection is reported as final with true, and only
        // when it differs from lastTimestamp. A dot X of 0 never triggers the scroll.
        destinationFrame = selectedFrame
        val xPos: Int = currentPoint[0].toInt()
        val destFrame = selectedFrame

        if (0 != xPos && null != destFrame && abs(xPos - destFrame.index) > 10) {
            scrollToTimestamp(selectedTimestamp)
        } else {
            if (lastTimestamp != selectedTimestamp) {
                dataAnimation?.selectForecastByTime(selectedTimestamp, true)
                System.gc()
            }

            activeDotSliding = false
        }
    }
}
