/*
 * Shows the picker list as a header row, then one row per location or a single no-location row
 * when the list is empty. It ends with either a loading-more row or a footer. submitLocations
 * builds that list and hands it to ListAdapter, which diffs it on a background thread using
 * LocationDiffCallback. View types are ItemViewType ordinals, so getItemViewType and
 * onCreateViewHolder must stay inverse. Location rows mark the selected id in their title and show
 * the action button only for the current location. Their clicks and long clicks go through
 * listener objects that hold this adapter.
 */
package app.locationpicker2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.models.parcelable.Location2
import app.analytics2.ElementTapped
import com.mireno.app.R
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode

internal class LocationAdapter(
    val mode: LocationPickerMode,
    private val currentLocation: Location2?,
    private val selectedLocationId: String?,
    val imageLoader: (Location2, Int) -> Unit,
    val onLocationLongClick: LocationPickerCallback
) : ListAdapter<LocationListItem, RecyclerView.ViewHolder>(LocationDiffCallback()) {

    init {
        setHasStableIds(true)
    }

    /**
     * Example: two locations with hasMoreLocations false give four items (header, two locations,
     * footer). An empty list with hasMoreLocations true gives header, no-location row and
     * loading-more row.
     */
    fun submitLocations(locationList: List<Location2>, hasMoreLocations: Boolean) {
        val items = mutableListOf<LocationListItem>()

        items.add(HeaderItem.INSTANCE)

        if (locationList.isNotEmpty()) {
            locationList.forEach { location ->
                items.add(LocationItem(location))
            }
        } else {
            items.add(NoLocationItem.INSTANCE)
        }

        if (hasMoreLocations) {
            items.add(LoadingMoreItem.INSTANCE)
        } else {
            items.add(FooterItem.INSTANCE)
        }

        submitList(items)
    }

    /**
     * Masking keeps location row ids in 0..4294967295, so a hash of -1 becomes 4294967295. Other
     * rows get -1 minus their ordinal, which is always negative, so the two ranges never overlap.
     */
    override fun getItemId(position: Int): Long {
        // A location row's stable id comes from its location id; the other rows use their type.
        return when (val item = getItem(position)) {
            is LocationItem -> item.location.id.hashCode().toLong() and 0xFFFFFFFFL
            else -> -1L - item.type.ordinal
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts rely on onCreateViewHolder having built the holder class that matches the
        // item's type. A mismatch throws ClassCastException.
        val viewHolder = holder as LocationViewHolderBase
        val item = getItem(position)
        when (item) {
            is HeaderItem -> {
                viewHolder as LocationHeaderViewHolder
                viewHolder.headerText.setText(viewHolder.mode.messageResId)
            }
            is LocationItem -> {
                viewHolder as LocationItemViewHolder
                val location = item.location
                val parentAdapter = viewHolder.parentAdapter
                val view = viewHolder.itemView
                // selectedLocationId drives the title suffix, while the action button below
                // follows currentLocation, so the two can mark different rows.
                val isSelectedLocation = location.id == selectedLocationId
                // The position is read when the row is clicked.
                viewHolder.itemView.setOnClickListener {
                    LocationClickListener(parentAdapter, location, viewHolder.bindingAdapterPosition).onClick(it)
                }
                view.setOnLongClickListener(LocationLongClickListener(parentAdapter, location))
                view.setTag(R.id.element_metadata_tag, ElementTapped("location", location.name))
                viewHolder.titleLabel.text = if (isSelectedLocation) {
                    "${location.name} ${view.context.getString(R.string.location_picker_selected_location)}"
                } else {
                    location.name
                }
                viewHolder.subtitleLabel.text = location.address
                viewHolder.actionButton.isVisible = parentAdapter.currentLocation?.id == location.id
            }
            else -> Unit
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so indexing values() maps it back
        // to the same enum entry.
        val viewType = ItemViewType.values()[viewType]
        val view = LayoutInflater.from(parent.context).inflate(viewType.layoutRes, parent, false)
        return when (viewType) {
            ItemViewType.HEADER -> LocationHeaderViewHolder(view, mode)
            ItemViewType.LOCATION -> LocationItemViewHolder(this, view)
            // The three status rows share one holder class and get no binding in onBindViewHolder.
            ItemViewType.FOOTER,
            ItemViewType.LOADING_MORE,
            ItemViewType.NO_LOCATION -> StatusViewHolder(view)
        }
    }
}
