/*
 * List item that wraps one toolbar filter with its selection flag and colour for the filter
 * adapter. The adapter compares items through the two overridden checks below.
 */
package app.maps.filter

import android.os.Parcelable
import app.autosignin.adapter.ItemViewType
import app.autosignin.adapter.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
public data class MapFilterItem(
    public val filter: MapToolbarFilter,
    public var isSelected: Boolean,
    @androidx.annotation.ColorInt public val gemColor: Int,
) : ListItem(),
    Parcelable {

    /**
     * Returns true when other is a MapFilterItem whose filter, selection, amenity, amenity id,
     * title resource, icon resource or title differs from this one. Any other ListItem gives
     * false.
     */
    public override fun matchesItem(other: ListItem): Boolean {
        return if (other is MapFilterItem) {
            other.filter != filter || other.isSelected != isSelected || other.filter.amenity != filter.amenity || other.filter.amenity?.id != filter.amenity?.id || other.filter.titleResource != filter.titleResource || other.filter.iconResource != filter.iconResource || other.filter.title != filter.title
        } else {
            false
        }
    }

    /**
     * True only when every compared field is equal, including showBottomCarot. Any
     * non-MapFilterItem gives false.
     */
    public override fun isSameItem(other: ListItem): Boolean {
        return if (other is MapFilterItem) {
            other.filter == filter && other.isSelected == isSelected && other.filter.amenity == filter.amenity && other.filter.amenity?.id == filter.amenity?.id && other.filter.titleResource == filter.titleResource && other.filter.iconResource == filter.iconResource && other.filter.title == filter.title && other.filter.showBottomCarot == filter.showBottomCarot
        } else {
            false
        }
    }

    /**
     * Tells the list adapter which view type renders this item.
     */
    override fun getLevel(): ItemViewType = ItemViewType.MAP_FILTER_ITEM

}
