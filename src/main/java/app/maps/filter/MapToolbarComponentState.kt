/*
 * Immutable, parcelable state for the map toolbar, moved from stage to stage by methods that each
 * return a copy. Each such method sets type to the stage it enters and changes only the fields it
 * names. Lists, tooltip flags, the back-button flag and any error set earlier carry over
 * unchanged. MapToolbarStateFactory seeds its live data with the no-argument constructor's value.
 */
package app.maps.filter

import android.os.Parcelable
import app.card.Neighborhood
import app.card.StateError
import app.models.parcelable.Amenity
import app.ui.map.MapEntryMode
import kotlinx.parcelize.Parcelize

@Parcelize
data class MapToolbarComponentState(
    val type: MapToolbarStateType,

    val mapToolbarMode: MapEntryMode,
    val mapFilterToolbarList: List<MapToolbarFilter>,
    val mapAmenities: List<Amenity>,
    val mapNeighborhoods: List<Neighborhood>,
    val selectedMapFilterList: List<MapToolbarFilter>,
    val showFloorTooltip: Boolean,
    val showSearchBarTooltip: Boolean,
    val showBackButton: Boolean,

    val error: StateError?
): Parcelable {
    /**
     * Starting state: every list empty, every flag false and no error.
     */
    constructor() : this(
        type = MapToolbarStateType.BASE,

        mapToolbarMode = MapEntryMode.STANDARD,
        mapFilterToolbarList = ArrayList(),
        mapAmenities = emptyList(),
        mapNeighborhoods = emptyList(),
        selectedMapFilterList = emptyList(),
        showFloorTooltip = false,
        showSearchBarTooltip = false,
        showBackButton = false,

        error = null,
    )

    fun withAmenitiesLoaded(
        amenities: List<Amenity>,
    ): MapToolbarComponentState {
        return this.copy(type = MapToolbarStateType.AMENITIES_LOADED, mapAmenities = amenities)
    }

    fun withOpenDesksFilter(deskFilterList: List<MapToolbarFilter>): MapToolbarComponentState {
        // STANDARD_DESKS always comes first, so two incoming filters give a three-item selection.
        // The previous selection is replaced, not merged.
        val updatedFilterList = mutableListOf(MapToolbarFilter(DateMode.STANDARD_DESKS, null)).apply {
            addAll(deskFilterList)
        }
        return this.copy(
            type = MapToolbarStateType.OPEN_DESKS_FILTER,
            mapToolbarMode = MapEntryMode.FILTER_DESKS,
            selectedMapFilterList = updatedFilterList,
        )
    }

    fun withOpenMapSearch(): MapToolbarComponentState {
        return this.copy(type = MapToolbarStateType.OPEN_MAP_SEARCH)
    }

    fun showToolbar(mode: MapEntryMode, mapFilters: List<MapToolbarFilter>, showFloorTooltip: Boolean = false, showSearchBarTooltip: Boolean = false): MapToolbarComponentState {
        // Tooltip flags fall back to false when not passed, which clears any shown before. The
        // current selection is kept.
        return this.copy(type = MapToolbarStateType.SHOW_TOOLBAR, mapToolbarMode = mode, mapFilterToolbarList = mapFilters, selectedMapFilterList = selectedMapFilterList, showFloorTooltip = showFloorTooltip, showSearchBarTooltip = showSearchBarTooltip)
    }

}
