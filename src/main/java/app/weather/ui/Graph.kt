package app.weather.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ua.com.zenrilor.torritor.MainActivity
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

// Graph parent class. Contains basic functions for graph and graph control buttons
abstract class Graph(context: Context, attrs: AttributeSet?) : View(context, attrs),
    CoroutineScope {
    /**
     * Pixels per dp, e.g. 2.0 turns 60 dp into 120 px in stepX.
     */
    val mDensity = resources.displayMetrics.density
    private var stepX = (60 * mDensity).roundToInt() // Distance between X points
    val offsetX = (10 * mDensity).roundToInt() // Points offset from graph vertical line
    val auxiliaryLineWidth = (1 * mDensity).roundToInt() // Strength of auxillary lines
    open val lineWidth = (2 * mDensity).roundToInt() // Strength of graph lines
    var currentType = 1 // What we do draw now
    private var screenWidth = context.resources.displayMetrics.run { widthPixels }
    override var coroutineContext: CoroutineContext = Dispatchers.Main + Job()
    var redrawing = false
    var requestStartTime = 0L
    @JvmField
    var init = false
    private var animationJob: Job? = null
    var mData: ItemCollection? = null
    var mAnimationStep = 0F // Value used for animation progress indication
    var animation = false // Are we animating?
    var animationType = 0 // Animation type that should be applied
    var dirty = false // Whether data has been changed and view should be re-drawn?
    var mStartX = 0
    var mStartY = 0
    var mEndX = 0 // Drawable right edge X coordinate
    var mEndY = 0
    abstract val countLimit: Int
    var mRealStepX = 0
    var temperatureButton: View? = null
    var precipitationButton: View? = null
    var windButton: View? = null
    var graphOffset = 0F
    var paddingRight = 0F

    abstract suspend fun runAnimation()

    // Draw graph related stuff
    abstract fun drawGraph(canvas: Canvas)

    // Prepare canvas before actual drawing
    open fun prepareDraw() {}

    // Called after prepareDraw, before drawing, when the data has changed
    open fun onDrawFinished() {}

    // Assign listeners to graph control buttons
    open fun bindButtons() {
        temperatureButton?.setOnClickListener(ButtonClickListener(0, this))
        precipitationButton?.setOnClickListener(ButtonClickListener(1, this))
        windButton?.setOnClickListener(ButtonClickListener(2, this))
    }

    private val maxStepX: Int
        get() {
            // In portrait the step is the free screen width split evenly across points, e.g. (1080
            // - 80) / 10 = 100 px. Otherwise, or with no points, the fixed stepX is kept.
            return if (MainActivity.isPortrait && countX > 0) {
                (screenWidth - paddingStart - paddingEnd - graphOffset - paddingRight).toInt() / countX
            } else {
                stepX
            }
        }

    // Number of data points on the X axis
    val countX: Int
        get() = mData?.size() ?: 0

    // Get minimal required width for this view in order to fit all the data
    val requiredWidth: Int
        get() = (paddingStart + countX * stepX + paddingEnd + graphOffset + paddingRight).toInt()

    /**
     * redrawing and requestStartTime are read by redrawDelay. Changed data can change
     * requiredWidth, so it needs a new layout, not just a redraw.
     */
    open fun requestRedraw() {
        redrawing = true
        requestStartTime = System.currentTimeMillis()

        if (dirty) {
            requestLayout()
            invalidate()
        } else {
            invalidate()
        }
    }

    fun appendEntry(item: TimestampedItem) {
        val data = mData
        // dirty is set only when an item was really added, so duplicates cause no redraw.
        if (data != null && data.size() < countLimit && data.addIfAbsent(item)) {
            dirty = true
        }
    }

    fun startAnimation() {
        // Cancels the previous animation so only one runAnimation runs at a time.
        animationJob?.run {
            if (!isCancelled) {
                cancel()
            }
        }

        // Runs on the main thread; each frame suspends in redrawDelay between redraws.
        animationJob = launch {
            runAnimation()
        }
    }

    /**
     * currentType runs 1..3, while the buttons are bound with indices 0..2. The active button is
     * opaque and the others are at 40%.
     */
    fun updateButtonAlpha() {
        temperatureButton?.alpha = if (currentType == 1) {
            1F
        } else {
            .4F
        }

        precipitationButton?.alpha = if (currentType == 2) {
            1F
        } else {
            .4F
        }

        windButton?.alpha = if (currentType == 3) {
            1F
        } else {
            .4F
        }
    }

    fun clearData() {
        val data = mData
        if (data != null) {
            data.items.clear()
            dirty = true
        }
    }

    /**
     * Sorts mData.items in place as a side effect. Returns 0 when there is no data or it is empty.
     */
    val maxTime: Long
        get() {
            val data = mData
            return if (data == null || data.items.size == 0) {
                0
            } else {
                data.items.sort()
                data.items[data.items.lastIndex].timestamp
            }
        }

    /**
     * Sorts mData.items in place, like maxTime. Returns 0 when there is no data or it is empty.
     */
    val minTime: Long
        get() {
            val data = mData
            return if (data == null || data.items.size == 0) {
                0
            } else {
                data.items.sort()
                data.items[0].timestamp
            }
        }

    // Calculate graph view dimensions
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var dimensions = measureSize(widthMeasureSpec, heightMeasureSpec)

        // If the graph is narrower than the screen, stretch the X step so it fills the screen width
        if (View.MeasureSpec.getSize(dimensions.first) < screenWidth) {
            stepX = maxStepX
            dimensions = measureSize(widthMeasureSpec, heightMeasureSpec)
        }

        // Real per-point width after all paddings, e.g. (1000 - 40) / 8 = 120 px.
        mRealStepX =
            ((View.MeasureSpec.getSize(dimensions.first).toFloat() - getPaddingLeft() - getPaddingRight() -
                    graphOffset - paddingRight) / countX).toInt()
        setMeasuredDimension(dimensions.first, dimensions.second)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A scope cancelled at an earlier detach gets a fresh Job, so animations run again.
        if (!isActive) coroutineContext = Dispatchers.Main + Job()
        setupLayout()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels the scope's Job, which stops any running animation. A later attach starts a new
        // one.
        coroutineContext.cancel()
    }

    // Draw the graph
    override fun onDraw(canvas: Canvas) {
        // Subclass preparation runs only after data changed. The flag is cleared once the graph is
        // drawn.
        if (dirty) {
            prepareDraw()
            onDrawFinished()
        }

        drawGraph(canvas)
        dirty = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mEndX = measuredWidth
        mEndY = measuredHeight
    }

    open fun setupLayout() {
        mStartX = (getPaddingLeft() + graphOffset).toInt()
        mStartY = paddingTop
        bindButtons()
    }

    fun getIconDrawable(icon: WeatherIconProvider.Data): Drawable? {
        return MainActivity.instance?.let {
            val weatherSource = it.getWeatherSource()!!
            val context = it.applicationContext
            val code = weatherSource.iconCode(icon)
            // A dark theme uses the "light" icon set, and a light theme uses the "dark" set.
            val resourceName = (if (!LocationManager.isLightTheme(context)) "light" else "dark") + "_" + code

            @SuppressLint("DiscouragedApi")
            val resId = context.resources.getIdentifier(resourceName, "drawable", context.packageName)

            // A missing resource is only logged. Id 0 is still passed to loadDrawable.
            if (resId == 0) {
                Log.e("Adaptor", String.format("No such drawable: %s", resourceName))
            }

            it.loadDrawable(resId)
        }
    }

    fun drawableById(id: Int): Drawable? {
        return MainActivity.instance?.loadDrawable(id)
    }

    fun measureSize(widthMeasureSpec: Int, heightMeasureSpec: Int): Pair<Int, Int> {
        // Width is at least requiredWidth and never less than the size offered by the spec.
        val minW = suggestedMinimumWidth.coerceAtLeast(requiredWidth)
        // Height is the spec size plus vertical padding.
        val minH = paddingTop + paddingBottom + MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = resolveSizeAndState(minW.coerceAtLeast(MeasureSpec.getSize(widthMeasureSpec)), widthMeasureSpec, Int.MIN_VALUE)
        val heightSize = resolveSizeAndState(minH, heightMeasureSpec, Int.MIN_VALUE)

        return Pair(widthSize, heightSize)
    }

    // Wait (up to 10 checks) for the pending redraw to finish, then keep at least 15 ms between renders
    suspend fun redrawDelay() {
        val delay = 15L
        var counter = 10

        // Polls at most 10 times, 5 ms apart, so this waits about 50 ms at most.
        while (redrawing && counter-- > 0) {
            Log.d("GRAPH", "Waiting...")
            delay(5)
        }

        val diff = System.currentTimeMillis() - requestStartTime

        (delay - diff).run {
            if (this <= 0) {
                Log.d("GRAPH", "Render time is $diff msec. Render without delay")
            } else {
                Log.d("GRAPH", "Delay for $this msec")
                delay(this)
            }
        }
    }
}
