/*
 * Turns each toolbar intent into a new toolbar state or a call on the view model.
 * collectToolbarState feeds the view model's event channel through this collector, so emit handles
 * intents one at a time, in arrival order. Most branches read the current state with requireValue,
 * build a modified copy and write it back to viewModel.state, while the others hand off to
 * onToolbarItemClicked or refreshToolbar. The chip lists that ShowToolbarIntent builds come partly
 * from feature settings and partly from the amenities and neighborhoods held in state. Those lists
 * therefore reflect only what a LoadToolbarDataIntent has already stored there.
 */
package app.maps.filter

import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.card.Neighborhood
import app.core4.requireValue
import app.ui.map.MapEntryMode
import com.mireno.app.ui.screens.maps.toolbar.MapToolbarComponentViewModel
import com.mireno.data.legacy.models.maps.MapFeature
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collector registered to the intents sent to the map toolbar component.
 */
class MapToolbarStateCollector(private val viewModel: MapToolbarComponentViewModel) :
    FlowCollector<MapToolbarIntent> {

    /**
     * The flow collection calls this once per intent, and each call finishes before the next
     * intent is taken from the channel.
     */
    override suspend fun emit(value: MapToolbarIntent) {
        when (value) {
            is ClearSelectionEvent -> {
                // Clearing the selection rebuilds the current state with an empty open-desks list
                // and writes it back.
                viewModel.state.value = viewModel.state.requireValue().withOpenDesksFilter(emptyList())
            }
            is ClickMapToolbarFilterIntent -> {
                // Toolbar chip taps go straight to the view model. SelectMapFeatureIntent below
                // turns a map feature into a chip and ends in the same call.
                viewModel.onToolbarItemClicked(value.mapToolbarFilter)
            }
            is MapToolbarIntent.RemoveNeighborhood -> {
                // Removing a neighborhood refreshes the toolbar with the filter the intent
                // carries. LoadToolbarDataIntent ends with the same call.
                viewModel.refreshToolbar(value.mapToolbarFilter)
            }
            is OpenUserOrCoworkerDeskFilterIntent -> {
                val mode = MapEntryMode.FILTER_COWORKERS
                // The name is written onto the FILTER_COWORKERS entry itself, so a null name
                // leaves whatever name that entry already holds, and any name set here stays on
                // the entry for later uses of it.
                if (value.employeeName != null) {
                    mode.employeeName = value.employeeName
                }
                // Switches the entry mode and replaces the whole chip list with a single COWORKERS
                // chip. Later DeskFilters and DefaultLambdas intents branch on that entry mode.
                viewModel.state.value = viewModel.state.requireValue()
                    .copy(
                        viewToOpen = MapToolbarViewType.OPEN_COWORKER_FILTER,
                        entryMode = mode,
                        filters = mutableListOf(
                            MapToolbarFilter(DateMode.COWORKERS, null)
                        )
                    )
            }
            is ShowToolbarIntent -> {
                // Branches follow the declaration order of MapEntryMode.
                when (value.mapToolbarMode.ordinal) {
                    0 -> {
                        // The standard layout starts with a date chip for the intent's interval.
                        // It then appends one chip per enabled feature, always in the order rooms,
                        // desks, neighborhoods, deliveries, visitors.
                        val filters = mutableListOf(
                            MapToolbarFilter(
                                DateMode.STANDARD_DATE,
                                viewModel.formatDateRange(
                                    value.interval
                                )
                            )
                        )
                        val featureConfigManager = viewModel.featureConfigManager
                        if (featureConfigManager.settings.rooms.enabled) {
                            filters.add(MapToolbarFilter(DateMode.STANDARD_ROOMS, null))
                        }
                        if (featureConfigManager.areDesksEnabled()) {
                            filters.add(MapToolbarFilter(DateMode.STANDARD_DESKS, null))
                        }
                        if (featureConfigManager.settings.deskSettings.neighborhoodsEnabled) {
                            filters.add(MapToolbarFilter(DateMode.STANDARD_NEIGHBORHOODS, null))
                        }
                        if (featureConfigManager.settings.deliveries.enabled) {
                            filters.add(MapToolbarFilter(DateMode.STANDARD_DELIVERIES, null))
                        }
                        if (featureConfigManager.settings.visitorsEnabled) {
                            filters.add(MapToolbarFilter(DateMode.STANDARD_VISITORS, null))
                        }
                        // MORE_FILTERS needs at least one feature chip besides the date chip. With
                        // only rooms enabled the list has size 2 and gets the extra chip; with no
                        // feature enabled it stays at size 1 and does not.
                        if (featureConfigManager.settings.moreFiltersEnabled && filters.size > 1) {
                            filters.add(MapToolbarFilter(DateMode.MORE_FILTERS, null))
                        }
                        // The search tooltip keeps showing until hasSeenMapSearchTooltip is set,
                        // which the AudienceType branch does when it hides the tooltip.
                        viewModel.state.value = viewModel.state.requireValue()
                            .showToolbar(
                                type = value.mapToolbarMode,
                                filters = filters,
                                showTooltip = !viewModel.envoyPreferences.hasSeenMapSearchTooltip
                            )
                    }
                    // This mode shows only a date chip and, unlike the standard one, passes the
                    // floor tooltip flag through as showLegend. DismissLegendIntent later turns
                    // the legend off.
                    1 -> {
                        viewModel.state.value = viewModel.state.requireValue()
                            .showToolbar(
                                type = value.mapToolbarMode,
                                filters = mutableListOf(
                                    MapToolbarFilter(
                                        DateMode.FILTER_DATE,
                                        viewModel.formatDateRange(
                                            value.interval
                                        )
                                    )
                                ),
                                showLegend = value.showFloorTooltip
                            )
                    }
                    // Handles the legend the same way as the previous branch, but shows no chips
                    // at all.
                    2 -> {
                        viewModel.state.value = viewModel.state.requireValue()
                            .showToolbar(
                                type = value.mapToolbarMode,
                                filters = mutableListOf(),
                                showLegend = value.showFloorTooltip
                            )
                    }
                    // Uses a fixed three-chip list (date, available rooms and capacity) regardless
                    // of feature settings, and does not pass showLegend.
                    7 -> {
                        viewModel.state.value = viewModel.state.requireValue()
                            .showToolbar(
                                type = value.mapToolbarMode,
                                filters = mutableListOf(
                                    MapToolbarFilter(
                                        DateMode.FILTER_DATE,
                                        viewModel.formatDateRange(
                                            value.interval
                                        )
                                    ),
                                    MapToolbarFilter(
                                        DateMode.FILTER_AVAILABLE_ROOMS,
                                        null
                                    ),
                                    MapToolbarFilter(
                                        DateMode.FILTER_CAPACITY,
                                        null
                                    )
                                )
                            )
                    }
                    4 -> {
                        val filters = mutableListOf(
                            MapToolbarFilter(
                                DateMode.FILTER_DATE,
                                viewModel.formatDateRange(
                                    value.interval
                                )
                            ),
                            MapToolbarFilter(
                                DateMode.FILTER_AVAILABLE_DESKS,
                                null
                            )
                        )
                        // Adds one amenity chip per mapAmenities entry after the date and
                        // available-desks chips, so three loaded amenities give five chips. Those
                        // amenities arrive through loadAmenities, which runs asynchronously, so
                        // this branch can see an older list.
                        filters.addAll(
                            viewModel.state.requireValue().mapAmenities.map { amenity ->
                                MapToolbarFilter(
                                    amenity = amenity,
                                    type = DateMode.FILTER_AMENITY,
                                    id = amenity.id,
                                    title = amenity.name
                                )
                            }
                        )
                        viewModel.state.value = viewModel.state.requireValue()
                            .showToolbar(
                                type = value.mapToolbarMode,
                                filters = filters
                            )
                    }
                    5 -> {
                        // Shows only neighborhood chips, one per mapNeighborhoods entry, with no
                        // date chip. LoadToolbarDataIntent fills that list synchronously.
                        val filters = viewModel.state.requireValue().mapNeighborhoods.map { neighborhood ->
                            MapToolbarFilter(
                                neighborhood = neighborhood,
                                type = DateMode.FILTER_NEIGHBORHOOD,
                                id = neighborhood.id,
                                title = neighborhood.name
                            )
                        }.toMutableList()
                        viewModel.state.value = viewModel.state.requireValue()
                            .showToolbar(
                                type = value.mapToolbarMode,
                                filters = filters,
                            )
                    }
                    // These modes clear the chip list. Any ordinal without a branch in this when
                    // leaves the state unchanged.
                    3, 6, 8 -> {
                        viewModel.state.value = viewModel.state.requireValue()
                            .showToolbar(
                                type = value.mapToolbarMode,
                                filters = mutableListOf(),
                            )
                    }
                }
            }
            is ToolbarTitleUpdate -> {
                viewModel.state.value = viewModel.state.requireValue()
                    .copy(selectedSite = value.value)
            }
            is AudienceType -> {
                // Storing the flag stops the standard layout from showing the search tooltip
                // again, since that branch passes its negation as showTooltip.
                viewModel.envoyPreferences.hasSeenMapSearchTooltip = true
                viewModel.state.value = viewModel.state.requireValue()
                    .copy(viewToOpen = MapToolbarViewType.BASE, showTooltip = false)
            }
            is DeskFilters -> {
                // The result depends on the entry mode set earlier. Coworker filtering, as set by
                // OpenUserOrCoworkerDeskFilterIntent, logs a coworkers tap and opens map search.
                // Any other mode goes back to the default toolbar in STANDARD mode, the same
                // change OpenDefaultToolbarIntent makes.
                when (viewModel.state.requireValue().entryMode) {
                    MapEntryMode.FILTER_COWORKERS -> {
                        (viewModel.analytics as AnalyticsTracker).trackMapFilterTapped("coworkers")
                        viewModel.state.value = viewModel.state.requireValue()
                            .withOpenMapSearch()
                    }
                    else -> {
                        viewModel.state.value = viewModel.state.requireValue().copy(
                            viewToOpen = MapToolbarViewType.OPEN_DEFAULT_TOOLBAR,
                            entryMode = MapEntryMode.STANDARD
                        )
                    }
                }
            }
            is DefaultLambdas -> {
                // Branches follow the declaration order of MapEntryMode.
                when (viewModel.state.requireValue().entryMode.ordinal) {
                    // Each listed mode opens map search and differs only in the analytics event.
                    // An entry mode whose ordinal has no branch here changes nothing.
                    0 -> {
                        viewModel.analytics.logEvent("map_search")
                        viewModel.state.value = viewModel.state.requireValue()
                            .withOpenMapSearch()
                    }
                    // This mode records the tap through AnalyticsTracker instead of the plain
                    // logEvent used by the other two.
                    1 -> {
                        (viewModel.analytics as AnalyticsTracker).trackMapFilterTapped("coworkers")
                        viewModel.state.value = viewModel.state.requireValue()
                            .withOpenMapSearch()
                    }
                    2 -> {
                        viewModel.analytics.logEvent("map_search")
                        viewModel.state.value = viewModel.state.requireValue()
                            .withOpenMapSearch()
                    }
                }
            }
            is DismissLegendIntent -> {
                viewModel.state.value = viewModel.state.requireValue()
                    .copy(viewToOpen = MapToolbarViewType.BASE, showLegend = false)
            }
            is SelectMapFeatureIntent -> {
                // Each listed feature type maps to its STANDARD chip. Any other type throws
                // IllegalStateException, which propagates out of collect in collectToolbarState
                // and ends that collection.
                val filter = when (value.featureType) {
                    MapFeature.Type.DESK -> MapToolbarFilter(DateMode.STANDARD_DESKS, null)
                    MapFeature.Type.ROOM -> MapToolbarFilter(DateMode.STANDARD_ROOMS, null)
                    MapFeature.Type.VISITOR -> MapToolbarFilter(DateMode.STANDARD_VISITORS, null)
                    MapFeature.Type.DELIVERY -> MapToolbarFilter(DateMode.STANDARD_DELIVERIES, null)
                    MapFeature.Type.EMERGENCY_EXIT -> MapToolbarFilter(DateMode.STANDARD_EMERGENCY_EXITS, null)
                    MapFeature.Type.FIRST_AID_KIT -> MapToolbarFilter(DateMode.STANDARD_FIRST_AID_KITS, null)
                    MapFeature.Type.AED -> MapToolbarFilter(DateMode.STANDARD_AEDS, null)
                    MapFeature.Type.FIRE_EXTINGUISHER -> MapToolbarFilter(DateMode.STANDARD_FIRE_EXTINGUISHERS, null)
                    MapFeature.Type.KITCHEN -> MapToolbarFilter(DateMode.STANDARD_KITCHENS, null)
                    MapFeature.Type.CAFE -> MapToolbarFilter(DateMode.STANDARD_CAFES, null)
                    MapFeature.Type.RESTROOM -> MapToolbarFilter(DateMode.STANDARD_RESTROOMS, null)
                    MapFeature.Type.MOTHERS_ROOM -> MapToolbarFilter(DateMode.STANDARD_MOTHERS_ROOMS, null)
                    MapFeature.Type.BREAK_ROOM -> MapToolbarFilter(DateMode.STANDARD_BREAK_ROOMS, null)
                    MapFeature.Type.PRINTER -> MapToolbarFilter(DateMode.STANDARD_PRINTERS, null)
                    MapFeature.Type.ELEVATOR -> MapToolbarFilter(DateMode.STANDARD_ELEVATORS, null)
                    MapFeature.Type.STAIRS -> MapToolbarFilter(DateMode.STANDARD_STAIRS, null)
                    MapFeature.Type.ACCESSIBLE -> MapToolbarFilter(DateMode.STANDARD_ACCESSIBLE, null)
                    else -> throw IllegalStateException(
                        "Invalid map feature type ${value.featureType} to convert into map filter"
                    )
                }
                // The built chip is then handled exactly like a tapped one.
                viewModel.onToolbarItemClicked(filter)
            }
            is OpenDefaultToolbarIntent -> {
                viewModel.state.value = viewModel.state.requireValue().copy(
                    viewToOpen = MapToolbarViewType.OPEN_DEFAULT_TOOLBAR,
                    entryMode = MapEntryMode.STANDARD
                )
            }
            is LoadToolbarDataIntent -> {
                if (viewModel.featureConfigManager.settings.deskSettings.amenitiesEnabled) {
                    // launch returns without waiting for the load, so the refreshToolbar call at
                    // the end of this branch is not ordered after the amenities arrive.
                    viewModel.viewModelScope.launch { viewModel.loadAmenities() }
                }
                if (viewModel.featureConfigManager.settings.deskSettings.neighborhoodsEnabled) {
                    // Neighborhoods are read from the response already held by locationStore
                    // rather than requested here. A missing active location id throws
                    // IllegalStateException.
                    val locationId = viewModel.officeLocationManager.getActiveLocationId()
                        ?: throw IllegalStateException(
                            "${String::class.java} is not found."
                        )
                    // A missing response, no location matching the active id, or a location
                    // without neighborhoods all end up as an empty list in state.
                    val neighborhoods = viewModel.locationStore.response?.locations
                        ?.firstOrNull { it.id == locationId }
                        ?.neighborhoods
                        ?.map { neighborhood -> Neighborhood(neighborhood.id, neighborhood.name) }
                    viewModel.state.value = viewModel.state.requireValue().copy(
                        viewToOpen = MapToolbarViewType.NEIGHBORHOODS_LOADED,
                        mapNeighborhoods = neighborhoods ?: emptyList()
                    )
                }
                // The refresh runs whether or not either setting is enabled.
                viewModel.refreshToolbar(value.mapToolbarFilter)
            }
        }
    }
}
