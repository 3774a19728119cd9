/*
 * Animates the view's horizontal scroll toward x in steps every 15 ms, keeping the graph's
 * activeDotSliding flag updated, then snaps exactly to x and clears the flag.
 */
package app.weather.ui

import android.util.Log
import android.view.View
import kotlinx.coroutines.delay
import ua.com.zenrilor.torritor.HourlyGraph
import kotlin.math.abs

internal class HourlyGraphSmoothScrollJob(private val graph: HourlyGraph, private val view: View, private val x: Int) {

    suspend fun execute() {
        // Each step is one twentieth of the distance, at least 20, signed toward x: from 1000 to
        // 200 gives 800/20 = 40, so -40.
        var step = ((abs(view.scrollX - x) / 20).let { if (it >= 20) it else 20 }) * if (view.scrollX > x) -1 else 1
        // Upper bound on the number of scroll steps
        var guard = 100

        while (abs(view.scrollX - x) > abs(step) && --guard > 0) {
            Log.e("Hourly Graph", "scroller: ${view.scrollX}, to $x, step: $step, guard: $guard")
            val newX = view.scrollX + step
            graph.activeDotSliding = newX < graph.measuredWidth - graph.viewWidth
            view.scrollX = newX
            delay(15)
        }
        view.scrollX = x
        graph.activeDotSliding = false
    }
}
