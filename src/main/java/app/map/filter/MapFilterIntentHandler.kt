package app.map.filter

import app.maps.filter.DateMode
import app.maps.filter.MapToolbarFilter
import app.oblevik.PolicyFlag
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.data.legacy.models.maps.DeskMapFeature

/**
 * Applies one [MapFilterIntent] to the filter state; FilterStateCollector calls it for each intent
 * taken from the view model's channel, in order. Intents that change nothing here are ignored.
 */
fun MapFilterViewModel.handleFilterIntent(intent: MapFilterIntent) {
    val current = getState().value ?: MapFilterState()
    getState().value = when (intent) {
        is ChangeEmployeeIntent -> current.withEmployee(intent.employee, null)
        is ChangeFloorIntent -> current.copy(type = ZoneType.BASE, activeFloor = intent.floor)
        is ChangeIntervalIntent -> current.copy(type = ZoneType.BASE, activeInterval = intent.interval)
        is SetActiveReservationIntent -> current.copy(activeReservationId = intent.activeReservationId)
        // A map search's pick: its floor, and the desk it names highlighted there.
        is HighlightSearchedFeatureIntent -> current.copy(
            type = ZoneType.BASE,
            activeFloor = intent.floor,
            activeFeature = intent.feature,
            activeDeskId = (intent.feature as? DeskMapFeature)?.desk?.deskId
        )
        // One chip picked (a kind, available rooms or desks): its filter goes on, or off where it was on.
        is MapFilterSelectionIntent -> current.copy(
            type = ZoneType.BASE,
            activeFilterList = current.activeFilterList.toMutableMap().apply {
                if (remove(intent.mapFilter.id) == null) put(intent.mapFilter.id, intent.mapFilter)
            }
        )
        is UpdateMapFiltersIntent -> current.copy(
            type = ZoneType.BASE,
            activeFilterList = intent.mapFilterList.filterIsInstance<MapToolbarFilter>()
                .associateByTo(mutableMapOf()) { it.id }
        )
        // The capacity picker's sizes: the room filter's SMALL, MEDIUM and LARGE keys, those picked on.
        is ChangeCapacityIntent -> current.copy(
            type = ZoneType.BASE,
            activeFilterList = current.activeFilterList.toMutableMap().apply {
                PolicyFlag.entries.forEach { remove(it.name) }
                intent.capacityList.filterIsInstance<PolicyFlag>().forEach { put(it.name, MapToolbarFilter(it.name, DateMode.FILTER_CAPACITY)) }
            }
        )
        else -> return
    }
}
