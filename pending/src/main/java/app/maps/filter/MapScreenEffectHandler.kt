/*
 * Turns state emissions from the map screen's view models into UI work or follow-up intents. Each
 * instance watches one stream, chosen by kind, and invoke casts its argument to that stream's
 * state type, then branches on the state's type ordinal. All views, adapters and view models are
 * reached through the shared EventBus. The toolbar rebuild branch replaces
 * eventBus.mapToolbarView, and later branches read that field and skip their view work while it is
 * null. Toolbar states mostly forward a ShowToolbarIntent with a MapEntryMode, filter states
 * refresh filter items or the date interval, and floors states update floors and may show a
 * search-bar tooltip.
 */
package app.maps.filter

import android.content.Context
import androidx.fragment.app.Fragment
import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import app.oblevik.CapacityPickerFragment
import app.core.applyDefaultStyle
import app.core.showErrorSnackbarIfVisible
import app.core4.buildMapFilterItems
import app.core4.requireValue
import app.dispatch3.EventBus
import app.floors.FloorsState
import app.map.filter.MapFilterStateData
import app.navigation.ClearSelectionIntent
import app.navigation.ReloadMapIntent
import app.navigation.ShowOfficeIntent
import app.ui.map.MapEntryMode
import app.ui.map.MapToolbarView
import com.mireno.data.core.models.Interval

/**
 * Observer of the map screen states; [kind] selects the observed state:
 * 0 toolbar state, 1 filter state, otherwise floors state.
 */
public class MapScreenEffectHandler(
    private val eventBus: EventBus,
    private val kind: Int,
) :
    Function1<Any?, Unit> {
    /**
     * p1 must be the state type that matches kind, or the cast throws ClassCastException. For
     * example, kind 1 receiving a FloorsState fails at the cast.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val mapToolbarComponentState = p1 as MapToolbarComponentState
                val mapFilterToolbarList = mapToolbarComponentState.mapFilterToolbarList
                // Dispatch uses enum ordinals, so reordering the state type's constants changes
                // which branch runs. Ordinals 0, 2, 3, 4 and anything above 19 return without
                // doing anything.
                when (mapToolbarComponentState.type.ordinal) {
                    1 -> {
                        showErrorSnackbarIfVisible(
                            eventBus.mapFragment,
                            mapToolbarComponentState.error
                        )
                        return
                    }

                    5 -> {
                        // The child fragment manager ties the picker dialog to the map fragment
                        // rather than to the activity.
                        val fragmentManager = eventBus.mapFragment.childFragmentManager
                        val capacityPickerFragment = CapacityPickerFragment()
                        // The style has to be set before show, because the dialog reads it when it
                        // is created.
                        capacityPickerFragment.setStyle(0, 2132083001)
                        capacityPickerFragment.show(fragmentManager, "ObleVikDialog")
                        return
                    }

                    6 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        // The date-bound modes (coworkers, desks, standard, rooms) carry the
                        // filter state's active interval. Deliveries, neighborhoods, visitors and
                        // points of interest are sent without one.
                        val showToolbarIntent = ShowToolbarIntent(
                            MapEntryMode.FILTER_COWORKERS,
                            requireValue(eventBus.mapFilterViewModel.state).getActiveInterval()
                        )
                        mapToolbarComponentViewModel.onAction(showToolbarIntent)
                        return
                    }

                    8 -> {
                        val mapViewModel = eventBus.mapViewModel
                        mapViewModel.onAction(
                            ClearSelectionIntent
                        )
                        return
                    }

                    7 -> {
                        // The trace is started before ReloadMapIntent is sent, so the reload falls
                        // inside the measured span.
                        AnalyticsTracker.startTrace("Load Time - Map Screen Search Initial Load", null)
                        val mapViewModel = eventBus.mapViewModel
                        mapViewModel.onAction(
                            ReloadMapIntent
                        )
                        return
                    }

                    9 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        mapToolbarComponentViewModel.onAction(
                            ShowToolbarIntent(
                                MapEntryMode.FILTER_DELIVERIES
                            )
                        )
                        return
                    }

                    10 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        val showToolbarIntent = ShowToolbarIntent(
                            MapEntryMode.FILTER_DESKS,
                            requireValue(eventBus.mapFilterViewModel.state).getActiveInterval()
                        )
                        mapToolbarComponentViewModel.onAction(showToolbarIntent)
                        return
                    }

                    11 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        val showToolbarIntent = ShowToolbarIntent(
                            MapEntryMode.STANDARD,
                            requireValue(eventBus.mapFilterViewModel.state).getActiveInterval()
                        )
                        mapToolbarComponentViewModel.onAction(showToolbarIntent)
                        return
                    }

                    12 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        val showToolbarIntent = ShowToolbarIntent(MapEntryMode.FILTER_NEIGHBORHOODS)
                        mapToolbarComponentViewModel.onAction(showToolbarIntent)
                        return
                    }

                    13 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        val showToolbarIntent = ShowToolbarIntent(
                            MapEntryMode.FILTER_ROOMS,
                            requireValue(eventBus.mapFilterViewModel.state).getActiveInterval()
                        )
                        mapToolbarComponentViewModel.onAction(showToolbarIntent)
                        return
                    }

                    14 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        val showToolbarIntent = ShowToolbarIntent(MapEntryMode.FILTER_VISITORS)
                        mapToolbarComponentViewModel.onAction(showToolbarIntent)
                        return
                    }

                    15 -> {
                        val mapViewModel = eventBus.mapViewModel
                        mapViewModel.onAction(
                            ShowOfficeIntent
                        )
                        return
                    }

                    16 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        val showToolbarIntent = ShowToolbarIntent(MapEntryMode.FILTER_POINT_OF_INTERESTS)
                        mapToolbarComponentViewModel.onAction(showToolbarIntent)
                        return
                    }

                    // Both ordinals rebuild the toolbar from scratch inside the map container.
                    17, 18 -> {
                        val frameLayout = eventBus.binding.mapContainer
                        // Old views are cleared first so repeated rebuilds do not stack several
                        // toolbars in the container.
                        if (frameLayout.getChildCount() != 0) frameLayout.removeAllViews()
                        val mapFragment: Fragment = eventBus.mapFragment
                        val context: Context = mapFragment.requireContext()
                            ?: throw IllegalStateException("${Context::class.java} is not found.")
                        val location = mapToolbarComponentState.mapToolbarMode
                        eventBus.mapToolbarView = MapToolbarView(context, location)
                        val mapToolbarView1 = eventBus.mapToolbarView!!
                        // Each control gets its own listener kind: 0 floor button, 1 search bar, 2
                        // search bar text, 3 back button.
                        mapToolbarView1.setMapFloorClickListener(MapToolbarClickListener(eventBus, 0))
                        mapToolbarView1.setMapSearchBarClickListener(MapToolbarClickListener(eventBus, 1))
                        mapToolbarView1.setMapSearchBarTextClickListener(MapToolbarClickListener(eventBus, 2))
                        mapToolbarView1.setMapBackButtonClickListener(MapToolbarClickListener(eventBus, 3))
                        frameLayout.addView(eventBus.mapToolbarView)
                        // The floor button shows only in STANDARD mode when showBackButton is set.
                        // For example, FILTER_DESKS with showBackButton true gives GONE.
                        val location1 = location == MapEntryMode.STANDARD && mapToolbarComponentState.showBackButton
                        val floorButtonView = eventBus.mapToolbarView
                        if (floorButtonView != null) {
                            // The values 0 and 8 are View.VISIBLE and View.GONE.
                            floorButtonView.binding.floorButton.visibility = if (location1) 0 else 8
                        }
                        // Reapplies the current floor list and the active floor name after the
                        // rebuild. When no floor is active, a null name is passed.
                        eventBus.updateFloors(requireValue(eventBus.floorsViewModel.state).floors)
                        val mapFilterViewModel = eventBus.mapFilterViewModel
                        val activeFloor = requireValue(mapFilterViewModel.state).activeFloor
                        eventBus.setFloorTitle(
                            activeFloor?.name,
                            mapToolbarComponentState.showFloorTooltip
                        )
                        val mapToolbarView = eventBus.mapToolbarView
                        if (mapToolbarView != null) {
                            mapToolbarView.setSearchBarVisibility(true)
                            // The title prefers the mode's literal title, then falls back to its
                            // string resource, and is null if neither exists.
                            mapToolbarView.setSearchBarTitle(
                                location.title ?: location.titleResource?.let { mapFragment.getString(it) }
                            )
                        }
                        val mapFilterStateData1 = requireValue(mapFilterViewModel.state)
                        // Filter items are built only when the toolbar has filters. An empty list
                        // hides the recycler and returns.
                        if (mapFilterToolbarList.isNotEmpty()) {
                            val baseListAdapter = eventBus.filtersAdapter
                            // The click listener is reassigned on every rebuild, before the new
                            // list is submitted.
                            baseListAdapter.clickListener = MapFilterItemClickListener(eventBus)
                            val secondaryColor =
                                (eventBus.mapToolbarViewModel.userManager as SessionManager2).getSecondaryColor()
                            baseListAdapter.submitList(
                                buildMapFilterItems(
                                    secondaryColor,
                                    mapFilterToolbarList,
                                    mapFilterStateData1.activeFilterList
                                )
                            )
                            val recyclerViewHost = eventBus.mapToolbarView
                            if (recyclerViewHost != null) {
                                val recyclerView = recyclerViewHost.binding.filterRecyclerView
                                recyclerView.setAdapter(baseListAdapter)
                                // A null item animator turns off change animations when the filter
                                // items are refreshed.
                                recyclerView.setItemAnimator(null)
                            }
                            eventBus.mapToolbarView?.setFilterRecyclerViewVisibility(true)
                            return
                        }
                        eventBus.mapToolbarView?.setFilterRecyclerViewVisibility(false)
                        return
                    }

                    19 -> {
                        // Refreshes the filter items in the existing adapter without rebuilding
                        // the toolbar views. The list comes from this emitted state, and the
                        // active filters come from the filter view model.
                        val mapFilterStateData2 = requireValue(eventBus.mapFilterViewModel.state)
                        val adapter = eventBus.filtersAdapter
                        val secondaryColor2 =
                            (eventBus.mapToolbarViewModel.userManager as SessionManager2).getSecondaryColor()
                        adapter.submitList(
                            buildMapFilterItems(
                                secondaryColor2,
                                mapFilterToolbarList,
                                mapFilterStateData2.activeFilterList
                            )
                        )
                        // notifyDataSetChanged forces every row to rebind after the submitted
                        // list.
                        adapter.notifyDataSetChanged()
                        return
                    }

                    else -> {
                        return
                    }
                }
            }

            1 -> {
                val mapFilterStateData = p1 as MapFilterStateData
                val activeFloor = mapFilterStateData.activeFloor
                // Only ordinals 2, 7, 8 and 9 act; every other ordinal returns.
                when (mapFilterStateData.type.ordinal) {
                    2 -> {
                        // Same refresh as toolbar ordinal 19, but with the sources swapped: the
                        // filter list comes from the toolbar view model's state, and the active
                        // filters come from this emitted state.
                        val mapToolbarComponentState = requireValue(eventBus.mapToolbarViewModel.state)
                        val baseListAdapter2 = eventBus.filtersAdapter
                        val secondaryColor =
                            (eventBus.mapToolbarViewModel.userManager as SessionManager2).getSecondaryColor()
                        baseListAdapter2.submitList(
                            buildMapFilterItems(
                                secondaryColor,
                                mapToolbarComponentState.mapFilterToolbarList,
                                mapFilterStateData.activeFilterList
                            )
                        )
                        baseListAdapter2.notifyDataSetChanged()
                        return
                    }

                    7 -> {
                        // Passes null when no floor is active and never shows the tooltip.
                        eventBus.setFloorTitle(activeFloor?.name, false)
                        return
                    }

                    8 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        // The interval is required here; a null interval throws
                        // IllegalStateException naming the Interval class.
                        val interval: Interval = mapFilterStateData.interval
                            ?: throw IllegalStateException("${Interval::class.java} is not found.")
                        mapToolbarComponentViewModel.onAction(
                            InitArguments(interval)
                        )
                        // Unlike ordinal 7, the title is left untouched when no floor is active.
                        if (activeFloor != null) {
                            eventBus.setFloorTitle(activeFloor.name, false)
                        }
                        return
                    }

                    9 -> {
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        val interval: Interval = mapFilterStateData.interval
                            ?: throw IllegalStateException("${Interval::class.java} is not found.")
                        // Forwards the interval as a date-filter update rather than as
                        // InitArguments, and leaves the floor title alone.
                        mapToolbarComponentViewModel.onAction(
                            UpdateDateFilterIntent(interval)
                        )
                        return
                    }

                    else -> {
                        return
                    }
                }
            }

            else -> {
                val floorsState = p1 as FloorsState
                // Only ordinal 0 acts; other floors state types are ignored.
                when (floorsState.type.ordinal) {
                    0 -> {
                        eventBus.updateFloors(floorsState.floors)
                        val mapToolbarComponentViewModel = eventBus.mapToolbarViewModel
                        // The tooltip step runs only while the toolbar state asks for the
                        // search-bar tooltip.
                        if (requireValue(mapToolbarComponentViewModel.state).showSearchBarTooltip) {
                            val mapToolbarView = eventBus.mapToolbarView
                            if (mapToolbarView != null) {
                                val context = mapToolbarView.context
                                // Tooltip balloon anchored to the search bar
                                val builder = Tf.i(context)
                                builder.applyDefaultStyle()
                                builder.a(2132018774)
                                builder.o = 0.13f
                                builder.p = Tf.d.ALIGN_BALLOON
                                builder.d_2 = 0.75f
                                builder.j = context.resources.getDimensionPixelSize(2131166491)
                                builder.k = context.resources.getDimensionPixelSize(2131166491)
                                val balloon = Tf.n_2(context, builder)
                                val searchBar = mapToolbarView.binding.searchBar
                                // post defers showing the balloon until the search bar's queued
                                // work runs on the UI thread, after the current layout.
                                searchBar.post(Tf.r_2(balloon, searchBar, -1000))
                            }
                            // The hide intent is sent even when there was no toolbar view to
                            // anchor the balloon to.
                            mapToolbarComponentViewModel.onAction(MapToolbarIntent.HideSearchBarTooltip)
                        }
                        return
                    }

                    else -> {
                        return
                    }
                }
            }
        }
    }
}
