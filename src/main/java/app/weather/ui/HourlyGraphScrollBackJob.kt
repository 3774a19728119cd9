package app.weather.ui

import kotlinx.coroutines.CoroutineScope
import ua.com.zenrilor.torritor.HourlyGraph

internal class HourlyGraphScrollBackJob(private val graph: HourlyGraph) : suspend (CoroutineScope) -> Unit {

    /**
     * Delegates the whole scroll to the graph and keeps no state.
     */
    suspend fun execute() {
        graph.animateScroll()
    }

    // As a launch block (HourlyScroll) the job runs execute.
    override suspend fun invoke(scope: CoroutineScope) = execute()
}
