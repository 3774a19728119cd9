package app.weather.ui

import ua.com.zenrilor.torritor.R

/**
 * The app's drawables. WidgetConfigActivity lists their public static fields by name to find the
 * widget previews and backgrounds.
 */
typealias ImageResources = R.drawable
