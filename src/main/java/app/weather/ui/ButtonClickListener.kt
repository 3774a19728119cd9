/*
 * Maps the button index to a 1-based animation type (0 gives 1) and restarts the graph's
 * animation, ignoring clicks while one runs.
 */
package app.weather.ui

import android.view.View

class ButtonClickListener(
    private val index: Int,
    private val graph: Graph
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!graph.animation) {
            when (index) {
                0 -> graph.animationType = 1
                1 -> graph.animationType = 2
                2 -> graph.animationType = 3
            }

            // Dirty makes the next onDraw rerun prepareDraw first.
            graph.dirty = true
            graph.startAnimation()
        }
    }
}
