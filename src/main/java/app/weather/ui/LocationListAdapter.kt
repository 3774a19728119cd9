/*
 * Shows a list of LocationResult as location_item rows in a RecyclerView. Each row shows the name,
 * a zone/country line and whether the location can be deleted. The slider and delete views are
 * tagged with the location name, so the shared listeners in LocationClickListeners can tell which
 * row was touched. items is public and mutable, and getItemCount reads its size, so any change to
 * it must be followed by a notify call on the adapter.
 */
package app.weather.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.com.zenrilor.torritor.LocationItem
import ua.com.zenrilor.torritor.LocationResult
import ua.com.zenrilor.torritor.R

/**
 * Items are ordered once, at construction, by LocationManager.sortLocations.
 */
class LocationListAdapter(locations: List<LocationResult>) : RecyclerView.Adapter<LocationListAdapter.LocationViewHolder>() {

    /**
     * toMutableList makes a new list, so edits to items do not touch the list passed in.
     */
    var items : MutableList<LocationResult> = LocationManager.sortLocations(locations).toMutableList()

    class LocationViewHolder(var item: LocationItem): RecyclerView.ViewHolder(item) {
        var line1View: TextView? = itemView.findViewById(R.id.location_line1)
        var line2View: TextView? = itemView.findViewById(R.id.location_line2)

        var iconView: ImageView? = itemView.findViewById(R.id.autolocation_icon)

        var topSliderView : View? = itemView.findViewById(R.id.top_slider)

        var warningView: TextView? = itemView.findViewById(R.id.item_warning_text)

        var deleteButtonView: View? = itemView.findViewById(R.id.delete_button)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.location_item, parent, false)

        // The root view of location_item must be a LocationItem, or this cast throws
        // ClassCastException.
        return LocationViewHolder(view as LocationItem)
    }

    override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {

        // getOrNull turns an out-of-range position into a null location rather than an exception.
        // The second line then reads "null/null".
        val location = items.getOrNull(position)

        holder.line1View?.text = location?.name

        // A blank or missing country name falls back to countryId.
        val countryString = if (location?.countryName?.isNotBlank() == true) location.countryName else location?.countryId

        holder.line2View?.text = String.format("%s/%s", location?.zoneName, countryString)

        // Holders are recycled, so the warning and delete visibility are reset before each row's
        // own case is applied.
        holder.warningView?.visibility = View.GONE
        holder.deleteButtonView?.visibility = View.VISIBLE

        // An auto-location can never be deleted. Any other location is blocked from deletion only
        // when it is the sole item.
        if (location?.isAutoLocation == true) {
            holder.iconView?.setImageResource(android.R.drawable.ic_menu_mylocation)
            holder.warningView?.setText(R.string.autolocation_may_not_be_deleted)
            holder.warningView?.visibility = View.VISIBLE
            holder.deleteButtonView?.visibility = View.GONE
        }
        else {
            holder.iconView?.setImageDrawable(null)
            when {
                items.size == 1 ->
                {
                    holder.warningView?.setText(R.string.only_location_may_not_be_deleted)
                    holder.warningView?.visibility = View.VISIBLE
                    holder.deleteButtonView?.visibility = View.GONE
                }
                else -> {
                    // The tag carries the name that the shared delete listener uses to find the
                    // location.
                    holder.deleteButtonView?.tag = location?.name
                    holder.deleteButtonView?.setOnClickListener(LocationClickListeners.delete)
                }
            }
        }

        // Only inactive rows get the select tag and listener; an active row clears those a
        // recycled holder may carry from an inactive one.
        if (location?.isActive == true) {
            holder.topSliderView?.apply {
                // If resources is null, the background color falls back to 0.
                setBackgroundColor(resources?.getColor(R.color.location_active) ?: 0)
                tag = null
                setOnClickListener(null)
            }
        }
        else {
            holder.topSliderView?.apply {
                setBackgroundColor(resources?.getColor(R.color.location_normal) ?: 0)
            }
            holder.topSliderView?.tag = location?.name
            holder.topSliderView?.setOnClickListener(LocationClickListeners.select)
        }

        // This runs on every bind, after the slider's color, tag and listener are set.
        holder.item.initTopSlider()
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
