package app.weather.ui

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import ua.com.zenrilor.torritor.MainActivity
import ua.com.zenrilor.torritor.R

/**
 * Runs an autocomplete search and stores the found results in
 * [resultsHolder].
 */
class AutocompleteSearchJob(
    private var resultsHolder: Ref.ObjectRef<List<*>?>,
    private var geocoder: GeocodeAdapter, private var query: String
) : Function<Unit> {

    /**
     * Shows the autocomplete progress bar on the main dispatcher before the
     * search and hides it again once the results are stored.
     */
    suspend operator fun CoroutineScope.invoke(): Any? {
        // Both progress-bar calls do nothing when MainActivity.instance is null or the view is not
        // found.
        launch(Dispatchers.Main) {
            MainActivity.instance?.findViewById<View>(R.id.autocomplete_progress_bar)
                ?.setVisibility(View.VISIBLE)
        }
        // The result is stored even when null or empty, and before the hide step, so readers of
        // resultsHolder see it once the bar disappears.
        resultsHolder.element = geocoder.autocomplete(query)
        return launch(Dispatchers.Main) {
            MainActivity.instance?.findViewById<View?>(R.id.autocomplete_progress_bar)
                ?.setVisibility(View.GONE)
        }
    }
}
