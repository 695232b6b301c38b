/*
 * Tells DiffUtil how rows compare. Rows of different types never match, and non-location rows of
 * one type always match and count as unchanged. Location rows match on location id and are
 * unchanged only when their Location2 values are equal.
 */
package app.locationpicker2

import androidx.recyclerview.widget.DiffUtil

internal class LocationDiffCallback : DiffUtil.ItemCallback<LocationListItem>() {
    override fun areItemsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        return newItem !is LocationItem || oldItem !is LocationItem
                || newItem.location.id == oldItem.location.id
    }

    override fun areContentsTheSame(oldItem: LocationListItem, newItem: LocationListItem): Boolean {
        if (oldItem.type != newItem.type) {
            return false
        }
        return newItem !is LocationItem || oldItem !is LocationItem
                || newItem.location == oldItem.location
    }
}
