/*
 * Holds the map toolbar's state as LiveData and turns toolbar intents into state changes and
 * analytics events. Callers send a MapToolbarIntent through onAction, which emits it on a shared
 * flow. The single collector started in init hands each intent, one at a time, to the standard
 * toolbar, a filter toolbar, the date update or the tap handler. Each handler reads the current
 * state, builds a changed copy and assigns it back, so every change goes through toolbarState. The
 * standard toolbar also starts loading amenities and stores the location's neighborhoods, which
 * the desks and neighborhoods filter toolbars later read from that state.
 */
package com.mireno.app.ui.screens.maps.toolbar

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DeskLocator
import app.account.RoomMeetingsState
import app.account.LocationManager2
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import api.repository.EnvoyApiRepository
import app.core.FeatureFlagProvider
import app.core4.DateHelpers
import app.core4.relativeDayLabel as formatRelativeDay
import app.core4.formatTime
import app.core4.isToday
import app.core4.isYesterday
import app.core4.requireValue
import app.maps.filter.MapFeatureTypeAction
import app.maps.filter.MapToolbarComponentState
import app.maps.filter.MapToolbarFilter
import app.maps.filter.MapToolbarStateType as MapToolbarFilterAction
import app.maps.filter.DateMode as MapToolbarFilterType
import app.maps.filter.MapToolbarIntent
import app.maps.filter.ShowToolbarIntent
import app.maps.filter.loadAmenities
import app.card.Neighborhood
import app.preferences.AppPreferences
import util.ArgumentUtils
import app.ui.map.MapEntryMode
import com.mireno.app.R
import com.mireno.data.core.models.Interval
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The ViewModel for the MapToolbarComponent
 */
@HiltViewModel
internal class MapToolbarComponentViewModel @Inject constructor(
    @ApplicationContext private val context: Context?,
    private val analyticsManager: AnalyticsTracker,
    private val envoyPreferences: AppPreferences,
    val userManager: UserManager,
    private val featureConfigManager: RoomMeetingsState,
    featureFlagProvider: FeatureFlagProvider,
    val officeLocationManager: LocationManager2,
    val networkRepository: EnvoyApiRepository,
    private val envoyAccountConfig: DeskLocator
) : ViewModel() {
    /**
     * Created with a default state so readers find a value before any intent arrives; handlers
     * replace it with modified copies instead of changing it in place.
     */
    private val toolbarState: MutableLiveData<MapToolbarComponentState> by lazy {
        MutableLiveData(MapToolbarComponentState())
    }
    /**
     * Has no replay buffer, so an intent reaches only subscribed collectors; the collector in init
     * handles them in emission order.
     */
    internal val intents: MutableSharedFlow<MapToolbarIntent> by lazy { MutableSharedFlow() }

    init {
        // Runs for the ViewModel's lifetime; a MapFeatureTypeAction without a filter and any
        // intent kind not listed below are ignored.
        viewModelScope.launch {
            intents.collect { intent ->
                when (intent) {
                    is MapToolbarIntent.ToolbarItemClicked -> onToolbarItemClicked(intent.filter)
                    is MapToolbarIntent.DateSelected -> updateDateFilter(intent.interval)
                    is MapFeatureTypeAction -> intent.filter?.let { onToolbarItemClicked(it) }
                    is ShowToolbarIntent ->
                        if (intent.mapToolbarMode == MapEntryMode.STANDARD) showStandardToolbar(intent.interval) else showFilterToolbar(intent)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Returns the same LiveData object as the state property.
     */
    fun getState(): MutableLiveData<MapToolbarComponentState> = toolbarState

    /** The toolbar state as a property, for the sheets that read the filter mode from it. */
    @get:JvmName("stateLiveData")
    val state: MutableLiveData<MapToolbarComponentState> get() = toolbarState

    /**
     * Application layer logic: update UI through the state
     */
    fun onAction(action: MapToolbarIntent) {
        // The emit runs in a new coroutine, so onAction returns before the intent has been
        // handled.
        viewModelScope.launch {
            intents.emit(action)
        }
    }

    /**
     * The standard toolbar as the map loads: the date of [interval], a chip for each kind of feature the
     * location's map shows, then more filters when points of interest are on and another chip is there.
     */
    private fun showStandardToolbar(interval: Interval) {
        val config = featureConfigManager.state
        // The date chip always comes first; the feature chips follow in the order of the map
        // below, which mapOf keeps, and only those whose flag is on are added.
        val filters = mutableListOf(MapToolbarFilter(MapToolbarFilterType.STANDARD_DATE, formatDateRange(interval)))
        mapOf(
            MapToolbarFilterType.STANDARD_ROOMS to config.roomMeetings.enabled,
            MapToolbarFilterType.STANDARD_DESKS to config.desksFeatureConfiguration.enabled,
            MapToolbarFilterType.STANDARD_NEIGHBORHOODS to config.desksFeatureConfiguration.neighborhood,
            MapToolbarFilterType.STANDARD_DELIVERIES to config.deliveries.deliveriesOnMaps,
            MapToolbarFilterType.STANDARD_VISITORS to config.visitorsOnMaps,
        ).forEach { (type, shown) -> if (shown) filters.add(MapToolbarFilter(type, null)) }
        // The list already holds the date, so size > 1 means at least one feature chip. For
        // example, with only rooms and points of interest on, the list becomes date, rooms, more
        // filters; with no feature on it stays date alone.
        if (config.mapsPointOfInterest && filters.size > 1) filters.add(MapToolbarFilter(MapToolbarFilterType.MORE_FILTERS, null))
        // The toolbar is shown before amenities and neighborhoods are added, so those reach
        // observers as later state updates.
        toolbarState.value = toolbarState.requireValue().showToolbar(MapEntryMode.STANDARD, filters)
        // What the desks' and the neighborhoods' toolbars offer (the first commit's LoadToolbarDataIntent): the
        // location's amenities, and its neighborhoods from the account's desk configuration.
        if (config.desksFeatureConfiguration.amenities) viewModelScope.launch { loadAmenities() }
        if (config.desksFeatureConfiguration.neighborhood) {
            // An unknown location gives an empty list, and the neighborhoods filter toolbar then
            // has no chips.
            val neighborhoods = envoyAccountConfig.findLocation(officeLocationManager.currentLocationId())?.neighborhoods.orEmpty()
            toolbarState.value = toolbarState.requireValue().copy(mapNeighborhoods = neighborhoods.map { Neighborhood(it.id, it.name) })
        }
    }

    /**
     * The toolbar of a kind picked on the map (the first commit's MapToolbarStateCollector): the date and the
     * kind's own chips for coworkers, desks (with one per amenity) and rooms, one chip per neighborhood for the
     * neighborhoods, none for the other kinds.
     */
    private fun showFilterToolbar(intent: ShowToolbarIntent) {
        // Built for every mode, but only the coworkers, desks and rooms lists include it.
        val date = MapToolbarFilter(MapToolbarFilterType.FILTER_DATE, formatDateRange(intent.interval))
        val filters = when (intent.mapToolbarMode) {
            MapEntryMode.FILTER_COWORKERS -> listOf(date)
            // Amenity chips come from whatever mapAmenities holds right now; if the load started
            // by the standard toolbar has not finished, the desks toolbar gets no amenity chips.
            MapEntryMode.FILTER_DESKS -> listOf(date, MapToolbarFilter(MapToolbarFilterType.FILTER_AVAILABLE_DESKS, null)) +
                toolbarState.requireValue().mapAmenities.map {
                    MapToolbarFilter(amenity = it, type = MapToolbarFilterType.FILTER_AMENITY, id = it.id, title = it.name)
                }
            // Only neighborhood chips, with no date chip, each carrying the neighborhood object,
            // its id and its name.
            MapEntryMode.FILTER_NEIGHBORHOODS -> toolbarState.requireValue().mapNeighborhoods.map {
                MapToolbarFilter(neighborhood = it, type = MapToolbarFilterType.FILTER_NEIGHBORHOOD, id = it.id, title = it.name)
            }
            MapEntryMode.FILTER_ROOMS -> listOf(date, MapToolbarFilter(MapToolbarFilterType.FILTER_AVAILABLE_ROOMS, null),
                MapToolbarFilter(MapToolbarFilterType.FILTER_CAPACITY, null))
            else -> emptyList()
        }
        // The mode and the floor tooltip flag come straight from the intent.
        toolbarState.value = toolbarState.requireValue().showToolbar(intent.mapToolbarMode, filters, intent.showFloorTooltip)
    }

    /**
     * Puts a date filter labelled for [filter] in front of the toolbar list.
     **/
    fun updateDateFilter(filter: Interval) {
        // Uses the same formatting as the chips built when a toolbar is shown, so the replaced
        // chip reads alike.
        val label = formatDateRange(filter)
        val state = getState().requireValue()

        // The chip type follows the mode: STANDARD_DATE in the standard toolbar and FILTER_DATE in
        // any filter mode, so a later tap still maps to the date selector (ordinal 0 or 19).
        val dateFilter =
            if (state.mapToolbarMode != MapEntryMode.STANDARD) MapToolbarFilter(MapToolbarFilterType.FILTER_DATE, null).apply {
                title = label
            } else MapToolbarFilter(MapToolbarFilterType.STANDARD_DATE, null).apply {
                title = label
            }
        val toolbarList: MutableList<MapToolbarFilter> = state.mapFilterToolbarList.toMutableList()
        // The first entry holds the previous date filter
        if (toolbarList.isNotEmpty()) {
            // Dropping the first entry and prepending the new one keeps the list length, e.g.
            // [date, rooms, desks] becomes [new date, rooms, desks]; an empty list ends up holding
            // just the new date chip.
            toolbarList.removeFirst()
        }
        val newToolbarList: ArrayList<MapToolbarFilter> = arrayListOf(dateFilter).apply {
            addAll(toolbarList)
        }

        // Only the chip list and the action type change; the mode and the selection are kept.
        getState().value = getState().requireValue().copy(
            type = MapToolbarFilterAction.UPDATE_FILTER_LIST,
            mapFilterToolbarList = newToolbarList
        )
    }

    /**
     * Application layer logic: updates the state for the tapped toolbar filter and reports the tap
     */
    fun onToolbarItemClicked(filter: MapToolbarFilter) {
        // Branches follow the declaration order of MapToolbarFilterType
        when (toolbarOrdinal(filter.type)) {
            // Both date chips open the date selector; the label falls back to the chip's string
            // resource when it has no title, and the current mode's analytics key goes with it.
            0, 19 -> {
                getState().value = getState().requireValue().copy(type = MapToolbarFilterAction.OPEN_DATE_SELECTOR)
                val label = filter.title ?: context!!.resources.getString(filter.titleResource)
                analyticsManager.trackMapElementTapped("date", label, getState().requireValue().mapToolbarMode.analyticsKey)
            }
            1 -> {
                // Switches to the deliveries mode with its own chip as the selection; the
                // neighborhoods, rooms and visitors branches below follow the same pattern.
                getState().value = getState().requireValue().copy(
                    mapToolbarMode = MapEntryMode.FILTER_DELIVERIES,
                    type = MapToolbarFilterAction.OPEN_DELIVERIES_FILTER,
                    selectedMapFilterList = listOf(MapToolbarFilter(MapToolbarFilterType.STANDARD_DELIVERIES, null))
                )
                analyticsManager.trackMapFilterTapped("deliveries")
            }
            2 -> {
                // Desks go through withOpenDesksFilter with an empty list instead of an inline
                // copy.
                getState().value = getState().requireValue().withOpenDesksFilter(emptyList())
                analyticsManager.trackMapFilterTapped("desks")
            }
            3 -> {
                getState().value = getState().requireValue().copy(
                    mapToolbarMode = MapEntryMode.FILTER_NEIGHBORHOODS,
                    type = MapToolbarFilterAction.OPEN_NEIGHBORHOODS_FILTER,
                    selectedMapFilterList = listOf(MapToolbarFilter(MapToolbarFilterType.STANDARD_NEIGHBORHOODS, null))
                )
                analyticsManager.trackMapFilterTapped("neighborhoods")
            }
            4 -> {
                getState().value = getState().requireValue().copy(
                    mapToolbarMode = MapEntryMode.FILTER_ROOMS,
                    type = MapToolbarFilterAction.OPEN_ROOM_FILTER,
                    selectedMapFilterList = listOf(MapToolbarFilter(MapToolbarFilterType.STANDARD_ROOMS, null))
                )
                analyticsManager.trackMapFilterTapped("rooms")
            }
            5 -> {
                getState().value = getState().requireValue().copy(
                    mapToolbarMode = MapEntryMode.FILTER_VISITORS,
                    type = MapToolbarFilterAction.OPEN_VISITORS_FILTER,
                    selectedMapFilterList = listOf(MapToolbarFilter(MapToolbarFilterType.STANDARD_VISITORS, null))
                )
                analyticsManager.trackMapFilterTapped("visitors")
            }
            6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 -> {
                // The ordinal picks the analytics id; only 6 to 18 enter this branch, so the error
                // case is not reached from here.
                val tapFilterId = when (toolbarOrdinal(filter.type)) {
                    6 -> "emergency_exits"
                    7 -> "first_aid"
                    8 -> "aeds"
                    9 -> "fire_extinguishers"
                    10 -> "kitchens"
                    11 -> "cafes"
                    12 -> "restrooms"
                    13 -> "mothers_rooms"
                    14 -> "break_rooms"
                    15 -> "printers"
                    16 -> "elevators"
                    17 -> "stairs"
                    18 -> "accessible"
                    else -> error("Invalid map tool bar filter for Point of Interests")
                }
                val state: MapToolbarComponentState = getState().requireValue()
                getState().value = state.copy(
                    mapToolbarMode = MapEntryMode.FILTER_POINT_OF_INTERESTS.apply {
                        this.titleResource = filter.titleResource
                        this.analyticsKey = tapFilterId
                    },
                    type = MapToolbarFilterAction.OPEN_POINT_OF_INTERESTS_FILTER,
                    selectedMapFilterList = listOf(filter)
                )
                analyticsManager.trackMapFilterTapped(tapFilterId)
            }
            20, 21, 23, 24 -> {
                // These sub-filter chips select themselves and keep the current mode; capacity
                // (22) is handled apart because it opens a selector instead.
                getState().value = getState().requireValue().copy(
                    selectedMapFilterList = listOf(filter), type = MapToolbarFilterAction.MAP_FILTER_SELECTED
                )
                // Maps the ordinal to the analytics id; no other ordinal reaches this branch.
                val filterId = when (toolbarOrdinal(filter.type)) {
                    20 -> "available_desk"
                    21 -> "available_room"
                    23 -> "amenities"
                    24 -> "neighborhoods"
                    else -> error("Cannot find map's sub filter ID by selection")
                }
                val label = filter.title ?: context!!.resources.getString(filter.titleResource)
                analyticsManager.trackMapElementTapped(filterId, label, getState().requireValue().mapToolbarMode.analyticsKey)
            }
            22 -> {
                getState().value = getState().requireValue().copy(type = MapToolbarFilterAction.OPEN_CAPACITY_SELECTOR)
                // Capacity chips are built only for the rooms toolbar, which fits the fixed rooms
                // key.
                analyticsManager.trackMapElementTapped("capacity_filter", null, "rooms")
            }
            26 -> {
                // Opens the filter selector without changing the mode or the selection.
                getState().value = getState().requireValue().copy(type = MapToolbarFilterAction.OPEN_FILTER_SELECTOR)
                analyticsManager.trackMapFilterTapped("map_more_filters")
            }
            else -> Unit
        }
    }

    /**
     * Position of [type] in the toolbar's own numbering, which onToolbarItemClicked switches on:
     * date 0, deliveries 1, desks 2, neighborhoods 3, rooms 4, visitors 5, the points of interest
     * 6 to 18, then the filter-mode chips 19 to 24 and more filters 26; -1 for the rest.
     */
    private fun toolbarOrdinal(type: MapToolbarFilterType): Int = when (type) {
        MapToolbarFilterType.STANDARD_DATE -> 0
        MapToolbarFilterType.STANDARD_DELIVERIES -> 1
        MapToolbarFilterType.STANDARD_DESKS -> 2
        MapToolbarFilterType.STANDARD_NEIGHBORHOODS -> 3
        MapToolbarFilterType.STANDARD_ROOMS -> 4
        MapToolbarFilterType.STANDARD_VISITORS -> 5
        MapToolbarFilterType.FILTER_DATE -> 19
        MapToolbarFilterType.FILTER_AVAILABLE_DESKS -> 20
        MapToolbarFilterType.FILTER_AVAILABLE_ROOMS -> 21
        MapToolbarFilterType.FILTER_CAPACITY -> 22
        MapToolbarFilterType.FILTER_AMENITY -> 23
        MapToolbarFilterType.FILTER_NEIGHBORHOOD -> 24
        MapToolbarFilterType.MORE_FILTERS -> 26
        // Coworkers and searched results map to -1, which no branch of onToolbarItemClicked
        // handles, so tapping them changes nothing.
        MapToolbarFilterType.COWORKERS, MapToolbarFilterType.SEARCHED_RESULT -> -1
        // STANDARD_EMERGENCY_EXITS .. STANDARD_ACCESSIBLE keep their declaration order, 6 to 18.
        else -> type.ordinal
    }

    fun formatDateRange(filter: Interval): String {
        // Today and yesterday get a relative day label that needs the context and throws
        // IllegalStateException when none was injected; any other date uses
        // DateHelpers.formatRelativeDate.
        var label = if (isToday(filter.date) || filter.date.isYesterday()) {
            val date = filter.date
            val message = ArgumentUtils.messageFor(Context::class.java, " is not found.")
            val checkedContext = context ?: throw IllegalStateException(message)
            formatRelativeDay(checkedContext, date)
        } else {
            DateHelpers.formatRelativeDate(filter.date)
        }
        // With booking history on, a partial-day interval wraps that label together with its start
        // and end times through location_hours_label.
        if (featureConfigManager.isBookingHistoryEnabled && filter.isPartialDay) {
            label = context!!.getString(R.string.location_hours_label, label, formatTime(filter.date), formatTime(filter.endDate))
        }
        return label
    }

    fun restoreState(state: Bundle) {
        // A bundle without this key resets the toolbar to a default state instead of keeping the
        // current one.
        val r = state.getParcelable<MapToolbarComponentState>("instance.map_toolbar_component_state")
        val data = getState()
        data.requireValue()
        data.value = r ?: MapToolbarComponentState()
    }
}
