/*
 * An autocomplete text field takes its suggestions from a geocoding lookup and passes the picked
 * one to the attached Location view. The inner adapter's filter calls findLocations on the
 * filter's worker thread and blocks until the search job fills a shared reference. publishResults
 * then swaps in the new list on the UI thread. Clicking an item hands the matching LocationResult
 * to Location.current, hides the keyboard and clears the text.
 */
package ua.com.zenrilor.torritor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import app.weather.ui.AutocompleteSearchJob
import app.weather.ui.GeocodeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

class LocationAutocomplete(context: Context, attrs: AttributeSet) : AppCompatAutoCompleteTextView(context, attrs),
    AdapterView.OnItemClickListener {

    inner class MyAdapter : BaseAdapter(), Filterable {

        /**
         * Stays null until the first non-empty result arrives; the count, item, view and click
         * code all read it.
         */
        var items: List<LocationResult>? = null

        override fun getCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Looks up locations for the query, waiting for the answer
         */
        fun findLocations(query: String): List<LocationResult>? {
            val geo = GeocodeAdapter()
            // The search job writes its answer into found.element, and the cast below assumes it
            // holds a list of LocationResult.
            val found = Ref.ObjectRef<List<*>?>()
            // runBlocking holds the calling thread until the job returns; when called from
            // performFiltering, that is the filter's worker thread.
            runBlocking(Dispatchers.IO) {
                with(AutocompleteSearchJob(found, geo, query)) { invoke() }
            }
            return found.element as List<LocationResult>?
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val result = FilterResults()
                    // A null constraint gives empty results with a count of 0.
                    constraint ?: return result

                    findLocations(constraint.toString()).also { list ->
                        result.values = list
                        result.count = list?.size ?: 0
                    }

                    return result
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    // When the count is 0, the previous items stay in place and the list is only
                    // invalidated.
                    if (results?.count ?: 0 > 0) {
                        items = results?.values as? List<LocationResult>
                        this@MyAdapter.notifyDataSetChanged()
                    } else {
                        this@MyAdapter.notifyDataSetInvalidated()
                    }
                }
            }
        }

        override fun getItem(index: Int): Any? {
            // Returns the name, which the text field inserts on selection. Example: with no items
            // or an index past the end, the result is "".
            return items?.run { getOrNull(index)?.name } ?: ""
        }

        override fun getItemId(index: Int): Long {
            return index.toLong()
        }

        override fun getView(position: Int, v: View?, parent: ViewGroup): View {
            // Reuses a recycled TextView when one is given. A missing name is formatted by %s as
            // "null".
            return (v as? TextView ?: TextView(parent.context)).also { tv ->
                tv.text = String.format(
                    "%s",
                    items?.getOrNull(position)?.name
                )
                // The padding is given in pixels, not dp.
                tv.setPadding(25, 25, 25, 25)
            }
        }
    }

    init {
        setAdapter(MyAdapter())
        // The view is its own click listener, so onItemClick below handles every pick.
        onItemClickListener = this
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        (adapter as MyAdapter)
            .let { a ->
                a.items?.getOrNull(position)
            }?.also { result ->
                Location.current?.setLocation(result)
                // Hides the soft keyboard once a location is chosen.
                context?.getSystemService(Context.INPUT_METHOD_SERVICE)
                    ?.let { it as? InputMethodManager }
                    ?.hideSoftInputFromWindow(windowToken, 0)
                // Clears the typed query after the pick has been handed to the Location view.
                setText("")
            }
    }
}
