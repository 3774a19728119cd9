package app.weather.ui

import ua.com.zenrilor.torritor.HourlyGraph

internal class HourlyGraphScrollBackJob(private val graph: HourlyGraph) {

    /**
     * Delegates the whole scroll to the graph and keeps no state.
     */
    suspend fun execute() {
        graph.animateScroll()
    }
}
