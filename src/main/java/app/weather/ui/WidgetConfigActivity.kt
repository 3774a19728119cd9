/*
 * Lets the user configure one app widget instance: a background colour, a content colour, a
 * content layout and a background image, stored in a preferences file named after the widget id.
 * onCreate reads the widget id from the launching intent and loads saved values into the public
 * fields. It then fills two image sliders whose slides come from ImageResources field names
 * filtered by prefixes the subclass supplies. Subclasses provide those keys, the slider height
 * ratio and the provider class. The colour dialogs, page listeners and apply button are each
 * handed this activity.
 */
package app.weather.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import java.lang.reflect.Field
import ua.com.zenrilor.torritor.R

abstract class WidgetConfigActivity : Activity() {

    @JvmField
    var widgetId = 0
    var prefs: SharedPreferences? = null

    var contentSlider: SliderLayout? = null
    var backgroundSlider: SliderLayout? = null
    @JvmField
    var selectedContent = ""
    @JvmField
    var bgColor = Color.TRANSPARENT
    @JvmField
    var contentColor = Color.WHITE
    @JvmField
    var selectedBackground = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marking the result cancelled first means the widget host treats the widget as not placed
        // if the user leaves before saving.
        setResult(RESULT_CANCELED)
        setContentView(R.layout.widget_set44_configure)
        widgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID)
        // Without a valid id there is no preferences file to read or write, so the activity closes
        // before creating any views.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish()
            return
        }

        // Each widget id gets its own file, so two placed widgets keep separate settings.
        prefs = getSharedPreferences("ua.com.zenrilor.torritor.Widget_" + widgetId, MODE_PRIVATE)

        val bgColorDialog = ColorPickerDialog.create(this)
        // The elvis fallback only matters if prefs were null. Keys here match the companion
        // helpers' "widget_" prefix, so saveIntPref(activity, "bg_color", c) writes the value read
        // back here.
        bgColor = prefs?.getInt("widget_bg_color", Color.TRANSPARENT) ?: Color.TRANSPARENT
        bgColorDialog.color = bgColor
        bgColorDialog.listener = AlphaValueListener(this)
        (findViewById<Button>(R.id.widget_config_bg_color_button))?.setOnClickListener(ShowDialogClickListener(bgColorDialog))

        val contentColorDialog = ColorPickerDialog.create(this)
        contentColor = prefs?.getInt("widget_content_color", Color.WHITE) ?: Color.WHITE
        contentColorDialog.color = contentColor
        contentColorDialog.listener = ColorChangeListener(this, contentColorDialog)
        (findViewById<Button>(R.id.widget_config_content_color_button))?.setOnClickListener(DialogOpenListener(contentColorDialog))
        contentSlider = (findViewById<SliderLayout>(R.id.widget_layout_slider))?.apply {
            stopAutoCycle()
        }

        for (i in contentImages) {
            val slide = DefaultSliderView(applicationContext).apply {
                mRes = getDrawableId(i)
            }
            // Register the slide with the slider's adapter and refresh it
            contentSlider?.let { slider ->
                val adapter = slider.mSliderAdapter
                slide.mLoadListener = adapter
                adapter.mImageContents.add(slide)
                adapter.notifyDataSetChanged()
            }
        }
        contentSlider?.let { slider ->
            val listener = SecondarySelectListener(this)
            val pager = slider.mViewPager
            if (!pager.mOnPageChangeListeners.contains(listener)) {
                pager.mOnPageChangeListeners.add(listener)
            }
        }
        // Stays 0 when the slider's parent is not a View.
        var horizontalPadding = 0
        (contentSlider?.parent as? View)?.also { parentView ->
            horizontalPadding = parentView.paddingEnd + parentView.paddingStart
        }

        val metrics = resources.displayMetrics
        // The screen width minus the parent's horizontal padding.
        val widthPx = (metrics.widthPixels - horizontalPadding)
        val sliderLP = contentSlider?.layoutParams as? LinearLayout.LayoutParams
        // Integer arithmetic, for example heightRatio 2 and widthPx 1000 give a height of 2 * 1000
        // / 4 = 500 pixels.
        sliderLP?.height = heightRatio * widthPx / 4
        selectedContent = prefs?.getString("widget_layout", defaultContent) ?: defaultContent
        // Restores the saved layout page. If the stored name matches no slide, the slider stays on
        // its starting page.
        for (i in contentImages.indices) {
            if (selectedContent == contentImages[i]) {
                contentSlider?.setCurrentPosition(i)
            }
        }

        backgroundSlider = (findViewById<SliderLayout>(R.id.widget_image_slider))?.apply {
            stopAutoCycle()
        }
        for (i in backgroundImages) {
            val slide = DefaultSliderView(applicationContext).apply {
                mRes = getDrawableId(i)
            }
            // Same adapter registration as the content slides. The scale type is set after the
            // slide is already in the adapter.
            backgroundSlider?.let { slider ->
                val adapter = slider.mSliderAdapter
                slide.mLoadListener = adapter
                adapter.mImageContents.add(slide)
                adapter.notifyDataSetChanged()
            }
            slide.mScaleType = BaseSliderView.ScaleType.CenterCrop
        }
        backgroundSlider?.let { slider ->
            val listener = PresetSelectListener(this)
            val pager = slider.mViewPager
            if (!pager.mOnPageChangeListeners.contains(listener)) {
                pager.mOnPageChangeListeners.add(listener)
            }
        }
        // With no saved value this is always "no_image", because backgroundImages always starts
        // with that entry.
        selectedBackground = prefs?.getString(
            "widget_background",
            defaultBackground
        ) ?: defaultBackground
        for (i in backgroundImages.indices) {
            if (selectedBackground == backgroundImages[i]) {
                backgroundSlider?.setCurrentPosition(i)

            }
        }
        // The apply button gets this activity, whose selected fields and colours hold the user's
        // current choices.
        findViewById<Button>(R.id.widget_config_apply)?.setOnClickListener(SaveWidgetClickListener(this))

    }

    abstract val backgroundKey: String
    val defaultBackground: String
        get() = if (backgroundImages.isNotEmpty()) backgroundImages[0] else ""

    abstract val heightRatio: Int
    abstract val widgetKey: String

    // Drawable names that start with "widget_<widgetKey>_"
    val contentImages: Array<String>
        get() {
            val list = ArrayList<String>()
            val prefix = "widget_" + widgetKey + "_"
            val fields: Array<Field> = ImageResources::class.java.getFields()
            for (i in fields.indices) {
                val f = fields[i]
                val name = f.name

                if (name.startsWith(prefix)) {
                    list.add(name)
                }
            }
            return list.toTypedArray()
        }

    // "no_image" followed by drawable names that start with "background_<backgroundKey>_"
    val backgroundImages: Array<String>
        get() {
            val list = ArrayList<String>()
            val prefix = "background_" + backgroundKey + "_"

            list.add("no_image")
            val fields: Array<Field> = ImageResources::class.java.fields
            for (i in fields.indices) {
                val f = fields[i]
                val name = f.name
                if (name.startsWith(prefix)) {
                    list.add(name)
                }
            }
            return list.toTypedArray()
        }
    val defaultContent: String
        get() = if (contentImages.isNotEmpty()) contentImages[0] else ""

    /**
     * Resources.getIdentifier returns 0 when no drawable has that name.
     */
    fun getDrawableId(name: String): Int {
        return resources.getIdentifier(name, "drawable", packageName)
    }

    abstract val widgetProviderClass: Class<*>

    companion object {
        // A null name is rendered as "null" by the string template, producing the key
        // "widget_null". When prefs is null nothing is written. apply() commits the edit
        // asynchronously.
        fun saveIntPref(activity: WidgetConfigActivity, name: String?, value: Int) {
            activity.prefs?.edit()?.apply {
                putInt("widget_$name", value)
                apply()
            }
        }

        fun saveStringPref(activity: WidgetConfigActivity, name: String?, value: String?) {
            activity.prefs?.edit()?.apply {
                putString("widget_$name", value)
                apply()
            }
        }
    }

    /**
     * The null-safe calls cover the early return for an invalid widget id, where neither slider
     * was assigned.
     */
    public override fun onDestroy() {
        contentSlider?.stopAutoCycle()
        backgroundSlider?.stopAutoCycle()
        super.onDestroy()
    }
}
