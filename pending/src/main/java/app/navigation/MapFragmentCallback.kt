/*
 * Turns state updates from the map screen's view models into actions on one MapFragment. Each
 * instance is built with a fragment and an integer type; invoke casts its argument to the state
 * class for that type and branches on the ordinal of the state's own type enum, so each branch's
 * numbers depend on the declaration order of that enum. The branches dismiss dialogs, clear the
 * map selection, reload the floor plan, navigate, or dispatch intents back into the filter,
 * features, toolbar, floors and map view models, so one update can cause further updates that come
 * back through other instances. Several branches read the current filter state through
 * MapFragmentHelpers and throw IllegalStateException when a floor, reservation, feature or
 * employee id they need is missing. Any type from 9 up treats the argument as a function that
 * supplies the objects for the map configuration.
 */
package app.navigation

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.core.FeatureFlag
import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible
import app.core.showResourceSnackbar
import app.core4.ItemFilters
import app.core4.LiveDataUtils
import app.core4.hasDestination
import app.desk.sheet.DeskSheetStage
import app.desk.sheet.DeskSheetState
import app.delivery.dialog.DeliveryAreaSheetState
import app.card.StateError
import app.envoy.ui.EnvoyReturnEvent
import app.floors.FloorPickerAction
import app.floors.FloorsState
import app.floors.MapReadyAction
import melriria.FloorPickerFragment
import app.map.LoadMapFeaturesIntent
import app.map.MapClearRequest
import app.map.SelectEmployeeIntent
import app.map.SelectReservationIntent
import app.map.filter.ChangeFloorIntent
import app.map.filter.ClearFiltersIntent
import app.map.filter.MapFilterSelectionIntent
import app.map.filter.MapFilterStateData
import app.map.filter.SetActiveReservationIntent
import app.map.filter.UpdateMapFiltersIntent
import app.maps.filter.DateMode
import app.maps.filter.MapToolbarComponentState
import app.maps.filter.MapToolbarFilter
import app.maps.filter.OpenUserOrCoworkerDeskFilterIntent
import app.maps.filter.ShowToolbarIntent
import app.maps.filter.ToolbarTitleUpdate
import app.maps.roomsheet.RoomSheetState
import app.maps.visitorsheet.VisitorAreaSheetState
import app.ui.map.MapEntryMode
import app.util2.singletonList2
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedState
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.visitor.activities.sydalia.SydaLiaActivity
import com.mireno.app.ui.screens.web.WebActivity
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.maps.MapFeature
import kotlin.jvm.internal.Lambda

/**
 * Observer callback for the states shown by [MapFragment]; [type] selects which state is handled.
 */
class MapFragmentCallback(val fragment: MapFragment, val type: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * The cast in each branch is unchecked, so passing a state of the wrong class for this type
     * throws ClassCastException. An ordinal that no branch lists is ignored with no action.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            // Toolbar component state
            0 -> {
                val state = p1 as MapToolbarComponentState
                val filters = state.filters
                when (state.type.ordinal) {
                    // These ordinals pass on only the first filter of the list, and first() throws
                    // NoSuchElementException if the list is empty.
                    2, 9, 12, 13, 14, 16 -> {
                        fragment.mapFilterViewModel.dispatch(MapFilterSelectionIntent(filters.first()))
                    }
                    // This ordinal hands the whole filter list to the filter view model instead of
                    // a single selection.
                    10 -> fragment.mapFilterViewModel.dispatch(UpdateMapFiltersIntent(filters))
                    11 -> {
                        // The map view model is put back to the DEFAULT entry type before the
                        // filters are cleared, so it is reset before the filter view model's
                        // resulting state arrives.
                        fragment.mapViewModel.onAction(UpdateMapEntryAction(MapEntryType.DEFAULT))
                        fragment.mapFilterViewModel.dispatch(ClearFiltersIntent)
                    }
                }
            }

            // Map entry state
            1 -> {
                val state = p1 as MapState
                when (state.type.ordinal) {
                    2 -> fragment.dismissAllDialogs()
                    3 -> {
                        // Stores "refresh_desk" = true in the saved state of the previous back
                        // stack entry, so the screen below can read it when it is shown again;
                        // when there is no previous entry the safe calls skip the write and the
                        // two dispatches below still run.
                        fragment.findNavController().previousBackStackEntry
                            ?.savedStateHandle?.set("refresh_desk", true)
                        fragment.envoyViewModel.onEvent(EnvoyReturnEvent)
                        fragment.mapFilterViewModel.dispatch(SetActiveReservationIntent(null))
                    }
                    4 -> {
                        // The web screen is started only when the device reports the WebView
                        // system feature; without it an error snackbar is shown instead.
                        if (fragment.requireActivity()
                                .packageManager.hasSystemFeature("android.software.webview")
                        ) {
                            // A URL is required in this case: a null url throws before any
                            // activity is started.
                            val url = state.url ?: throw IllegalStateException("no url")
                            WebActivity.launchForResult(fragment, 9421, url, false)
                        } else {
                            val error = StateError(2132017742, 2132017777, 2131231446)
                            showErrorSnackbarIfVisible(fragment, error)
                        }
                    }
                    8 -> {
                        // The query for the next screen comes from the first non-null name in this
                        // order: employee from the filter view model state, then feature from the
                        // filter state. Example: no employee, feature named "Room A" gives "Room
                        // A"; if both are null the query is an empty string.
                        fragment.dismissAllDialogs()
                        // Prefer the selected employee's name, then the selected feature's name
                        val query = LiveDataUtils.requireValue(fragment.mapFilterViewModel.state).employee?.name
                            ?: MapFragmentHelpers.filterState(fragment).feature?.name
                            ?: String()
                        val controller = fragment.findNavController()
                        controller.navigate(
                            2131362007,
                            bundleOf(
                                "interval" to MapFragmentHelpers.filterState(fragment).interval,
                                "default_query" to query
                            )
                        )
                    }
                    9 -> {
                        fragment.dismissAllDialogs()
                        // Navigation happens only when hasDestination returns false for the
                        // fragment and this id.
                        if (!hasDestination(fragment, 2131363195)) {
                            fragment.findNavController().navigate(2131362006)
                        }
                    }
                    10 -> {
                        fragment.dismissAllDialogs()
                        fragment.findNavController().navigate(2131362001)
                    }
                }
            }

            // Desk sheet state
            2 -> {
                val state = p1 as DeskSheetState
                when (state.type.ordinal) {
                    // Clears only the map selection; no dialog is dismissed and nothing is
                    // reloaded in this case.
                    3 -> fragment.mapConfiguration.clearSelection()
                    14 -> {
                        // Both errors share the same first resource; checkDeclined picks which of
                        // the other two resource pairs is used.
                        val error = if (state.checkDeclined) {
                            StateError(2132017397, 2132017920, 2131231446)
                        } else {
                            StateError(2132017397, 2132017396, 2131231468)
                        }
                        // An action is attached to the snackbar only when the state carries a
                        // health-check URL; with a null URL the snackbar is shown with no action.
                        val action = state.healthCheckUrl?.let { url ->
                            SnackbarAction(2132019025, null, MapFragmentUrlAction(0, fragment, url))
                        }
                        showErrorSnackbarIfVisible(fragment, error, action)
                    }
                    8, 17 -> {
                        // Both ordinals close the desk dialog and refresh the floor plan state;
                        // only the DESK_RESERVATION_EDITING stage goes on to change the active
                        // reservation.
                        fragment.dismissDeskDialog()
                        fragment.updateFloorPlanState()
                        if (state.type == DeskSheetStage.DESK_RESERVATION_EDITING) {
                            // Keep the edited reservation active if it belongs to the current user
                            val user = fragment.deskSheetViewModel.sessionManager.currentUser()
                            // A reservation counts only if its id matches the edited one and its
                            // userEmail matches the signed-in user. When none matches, the id
                            // passed on is null and the active reservation is cleared.
                            val reservation = state.desk?.reservations?.firstOrNull {
                                it.id == state.reservation?.id && it.userEmail == user.email
                            }
                            fragment.mapFilterViewModel.dispatch(SetActiveReservationIntent(reservation?.id))
                        }
                    }
                    5, 9 -> {
                        // The active reservation is always cleared here; features are reloaded
                        // only while the MAP_VERSION_HISTORY flag is on.
                        fragment.mapFilterViewModel.dispatch(SetActiveReservationIntent(null))
                        val mapViewModel = fragment.mapViewModel
                        if (mapViewModel.featureFlags.isEnabled(FeatureFlag.MAP_VERSION_HISTORY)) {
                            val filterState = MapFragmentHelpers.filterState(fragment)
                            val message = MapFragmentHelpers.notFoundMessage(Floor::class.java, " is not found.")
                            // A reload needs the current floor: with the flag on and no floor in
                            // the filter state this throws IllegalStateException.
                            val floor = filterState.floor ?: throw IllegalStateException(message)
                            val interval = MapFragmentHelpers.filterState(fragment).activeInterval()
                            fragment.mapFeaturesViewModel.dispatchAction(LoadMapFeaturesIntent(floor, interval))
                        }
                    }
                }
            }

            // Room sheet state
            3 -> {
                val state = p1 as RoomSheetState
                when (state.type.ordinal) {
                    2 -> {
                        fragment.dismissDeskDialog()
                        fragment.mapConfiguration.clearSelection()
                    }
                    9 -> {
                        val mapViewModel = fragment.mapViewModel
                        // This ordinal reloads only when MAP_VERSION_HISTORY is off, while
                        // ordinals 11 and 13 below reload whatever the flag says.
                        if (!mapViewModel.featureFlags.isEnabled(FeatureFlag.MAP_VERSION_HISTORY)) {
                            fragment.loadFloorPlan(false)
                        }
                    }
                    11, 13 -> fragment.loadFloorPlan(false)
                }
            }

            // Delivery area sheet state
            4 -> {
                val state = p1 as DeliveryAreaSheetState
                when (state.type.ordinal) {
                    4 -> {
                        fragment.dismissDeskDialog()
                        fragment.mapConfiguration.clearSelection()
                    }
                    8 -> {
                        // The snackbar is shown first, then the floor plan is reloaded with the
                        // same false argument used by the other sheet branches.
                        showResourceSnackbar(fragment, 2132017518, 2131231433)
                        fragment.loadFloorPlan(false)
                    }
                }
            }

            // Visitor area sheet state
            5 -> {
                val state = p1 as VisitorAreaSheetState
                when (state.type.ordinal) {
                    2 -> {
                        fragment.dismissDeskDialog()
                        fragment.mapConfiguration.clearSelection()
                        // Opens SydaLiaActivity in "ADD_INVITE" mode after closing the dialog and
                        // clearing the selection; its result returns to the fragment under request
                        // code 7000.
                        val intent = Intent(fragment.context, SydaLiaActivity::class.java)
                        intent.putExtra("EXTRA_MODE", "ADD_INVITE")
                        fragment.startActivityForResult(intent, 7000)
                    }
                    3 -> {
                        fragment.dismissDeskDialog()
                        fragment.mapConfiguration.clearSelection()
                    }
                }
            }

            // Floors state
            6 -> {
                val state = p1 as FloorsState
                when (state.type.ordinal) {
                    // Shows the floors state's error through the same helper used by the other
                    // error branches.
                    1 -> showErrorSnackbarIfVisible(fragment, state.error)
                    3 -> {
                        // Floors have arrived: the loading bar is hidden and a floor is chosen.
                        // The floor already in the filter state wins; otherwise the first loaded
                        // floor is used. Example: no filtered floor and floors [A, B] gives A; an
                        // empty list passes null to ChangeFloorIntent.
                        fragment.binding.loadingBar.visibility = View.GONE
                        // Keep the filtered floor, else take the first one
                        fragment.mapFilterViewModel.dispatch(
                            ChangeFloorIntent(
                                MapFragmentHelpers.filterState(fragment).floor ?: state.floors.firstOrNull()
                            )
                        )
                    }
                    // Ordinal 4 shows the loading bar again, and ordinal 3 above hides it.
                    4 -> fragment.binding.loadingBar.visibility = View.VISIBLE
                    6 -> {
                        val childFragmentManager = fragment.childFragmentManager
                        // The picker is shown in the fragment's child fragment manager with tag
                        // "MelriRiaDialog", then the floors view model is sent FloorPickerAction.
                        val floorPicker = FloorPickerFragment()
                        floorPicker.setStyle(DialogFragment.STYLE_NORMAL, 2132083001)
                        floorPicker.show(childFragmentManager, "MelriRiaDialog")
                        fragment.floorsViewModel.onAction(FloorPickerAction)
                    }
                }
            }

            // Employee sheet state
            7 -> {
                val state = p1 as EmployeeSelectedState
                when (state.type.ordinal) {
                    3 -> {
                        // Closes the employee dialog and clears the map selection; nothing is
                        // dispatched to any view model here.
                        fragment.dismissEmployeeDialog()
                        fragment.mapConfiguration.clearSelection()
                    }
                    8 -> {
                        val model = fragment.mapFeaturesViewModel
                        val message = MapFragmentHelpers.notFoundMessage(Reservation::class.java, " is not found.")
                        // The selected state must carry a reservation, or this throws; the filter
                        // interval falls back to a new Interval() when none is set.
                        val reservation = state.reservation ?: throw IllegalStateException(message)
                        val id = reservation.id
                        val interval = MapFragmentHelpers.filterState(fragment).interval ?: Interval()
                        model.dispatchAction(SelectReservationIntent(interval, id))
                    }
                    9 -> {
                        // Only mode ordinal 0 closes the dialog and refreshes the floor plan;
                        // other modes leave both as they are.
                        if (state.mode.ordinal == 0) {
                            fragment.dismissEmployeeDialog()
                            fragment.updateFloorPlanState()
                        }
                    }
                    13 -> {
                        // The active reservation becomes the id of the updated reservation, or
                        // null when there is none, before the dialog is closed.
                        fragment.mapFilterViewModel.dispatch(
                            SetActiveReservationIntent(state.updatedReservation?.id)
                        )
                        fragment.dismissEmployeeDialog()
                        fragment.updateFloorPlanState()
                    }
                    14 -> {
                        // Same steps as the desk sheet's ordinals 5 and 9, plus closing the
                        // employee dialog: clear the active reservation, then reload features for
                        // the current floor only while MAP_VERSION_HISTORY is on.
                        fragment.mapFilterViewModel.dispatch(SetActiveReservationIntent(null))
                        fragment.dismissEmployeeDialog()
                        val mapViewModel = fragment.mapViewModel
                        if (mapViewModel.featureFlags.isEnabled(FeatureFlag.MAP_VERSION_HISTORY)) {
                            val filterState = MapFragmentHelpers.filterState(fragment)
                            val message = MapFragmentHelpers.notFoundMessage(Floor::class.java, " is not found.")
                            val floor = filterState.floor ?: throw IllegalStateException(message)
                            val interval = MapFragmentHelpers.filterState(fragment).activeInterval()
                            fragment.mapFeaturesViewModel.dispatchAction(LoadMapFeaturesIntent(floor, interval))
                        }
                    }
                }
            }

            // Map filter state
            8 -> {
                val state = p1 as MapFilterStateData
                // filterMap, feature and employee are read once here and shared by every ordinal
                // branch below.
                val filterMap = state.filterMap
                val feature = state.feature
                val employee = state.employee
                when (state.type.ordinal) {
                    1 -> showErrorSnackbarIfVisible(fragment, state.error)
                    2, 11, 12 -> {
                        // The selection is cleared, the filter map is converted into a filter list
                        // and applied, then the features already held by the features view model
                        // are filtered again without a reload.
                        fragment.mapConfiguration.clearSelection()
                        fragment.applyFilters(ItemFilters.toFilterList(filterMap))
                        MapFragment.filterFeatures(
                            fragment,
                            LiveDataUtils.requireValue(fragment.mapFeaturesViewModel.state).features
                        )
                    }
                    3 -> {
                        // Starts a coworker-filter view: clears map features, closes dialogs,
                        // reloads the floor plan with true, then shows the FILTER_COWORKERS
                        // toolbar titled with the employee's name, passing true as the last
                        // argument, and finally refreshes the map.
                        fragment.mapFeaturesViewModel.dispatchAction(MapClearRequest)
                        fragment.dismissAllDialogs()
                        fragment.loadFloorPlan(true)
                        val toolbar = fragment.mapToolbarComponentViewModel
                        val mode = MapEntryMode.FILTER_COWORKERS
                        mode.title = employee?.name
                        val interval = MapFragmentHelpers.filterState(fragment).activeInterval()
                        toolbar.onAction(ShowToolbarIntent(mode, interval, true))
                        fragment.mapViewModel.onAction(RefreshMapIntent)
                    }
                    4 -> {
                        // The employee is selected on the map only when the map state has no
                        // pending selection; in that case an employee id is required and is passed
                        // on as an Int.
                        if (LiveDataUtils.requireValue(fragment.mapViewModel.state).pendingSelection == null) {
                            val model = fragment.mapFeaturesViewModel
                            val employeeId = employee?.id
                            val message = MapFragmentHelpers.notFoundMessage(
                                Int::class.javaObjectType,
                                " is not found."
                            )
                            val id = employeeId ?: throw IllegalStateException(message)
                            model.dispatchAction(SelectEmployeeIntent(id.toInt()))
                        }
                        // This check is separate from the one above: the coworker toolbar is shown
                        // whenever a selection exists, without the extra true argument passed in
                        // ordinal 3.
                        if (state.selection != null) {
                            val toolbar = fragment.mapToolbarComponentViewModel
                            val mode = MapEntryMode.FILTER_COWORKERS
                            mode.title = employee?.name
                            val interval = MapFragmentHelpers.filterState(fragment).activeInterval()
                            toolbar.onAction(ShowToolbarIntent(mode, interval))
                        }
                    }
                    5 -> {
                        // Like ordinal 3, but the filter becomes a single SEARCHED_RESULT entry
                        // and setToolbarTitle builds the title from the employee and feature, with
                        // true as its last argument.
                        fragment.mapFeaturesViewModel.dispatchAction(MapClearRequest)
                        fragment.dismissAllDialogs()
                        fragment.loadFloorPlan(true)
                        fragment.applyFilters(singletonList2(MapToolbarFilter(DateMode.SEARCHED_RESULT, null)))
                        MapFragment.setToolbarTitle(fragment, employee, feature, true)
                        fragment.mapViewModel.onAction(RefreshMapIntent)
                    }
                    6 -> {
                        // Applies the SEARCHED_RESULT filter first, then selects the feature by
                        // id; a null feature throws only after that filter is applied.
                        val list = singletonList2(MapToolbarFilter(DateMode.SEARCHED_RESULT, null))
                        fragment.applyFilters(list)
                        val configuration = fragment.mapConfiguration
                        val message = MapFragmentHelpers.notFoundMessage(MapFeature::class.java, " is not found.")
                        if (feature == null) {
                            throw IllegalStateException(message)
                        }
                        configuration.selectById(feature.id)
                        MapFragment.setToolbarTitle(fragment, employee, feature, false)
                    }
                    7 -> {
                        // Clears the selection and the map features, closes dialogs and reloads
                        // with false; ordinal 9 does the same and then resumes the map.
                        fragment.mapConfiguration.clearSelection()
                        fragment.mapFeaturesViewModel.dispatchAction(MapClearRequest)
                        fragment.dismissAllDialogs()
                        fragment.loadFloorPlan(false)
                    }
                    8 -> {
                        // The map is ready: the loading bar is hidden, the floors view model is
                        // told, and the toolbar title update flag is true for any entry type
                        // except DEFAULT.
                        fragment.binding.loadingBar.visibility = View.GONE
                        fragment.floorsViewModel.onAction(MapReadyAction)
                        val mapState = LiveDataUtils.requireValue(fragment.mapViewModel.state)
                        val toolbar = fragment.mapToolbarComponentViewModel
                        val entryType = mapState.entryType
                        toolbar.onAction(ToolbarTitleUpdate(entryType != MapEntryType.DEFAULT))
                        // The mapping array turns the entry type's ordinal into a case number.
                        // Cases 1 and 6–9 show the STANDARD toolbar, cases 2–5 and 10–13 open the
                        // user or coworker desk filter with the employee's name, which may be
                        // null, and any other number leaves the toolbar unchanged.
                        when (MapEntryTypeMappings.`$SwitchMap$com$envoy$app$ui$screens$maps$MapEntryType`[entryType.ordinal]) {
                            1, 6, 7, 8, 9 -> {
                                fragment.mapToolbarComponentViewModel.onAction(
                                    ShowToolbarIntent(MapEntryMode.STANDARD)
                                )
                            }
                            2, 3, 4, 5, 10, 11, 12, 13 -> {
                                fragment.mapToolbarComponentViewModel.onAction(
                                    OpenUserOrCoworkerDeskFilterIntent(employee?.name)
                                )
                            }
                        }
                    }
                    9 -> {
                        fragment.mapConfiguration.clearSelection()
                        fragment.mapFeaturesViewModel.dispatchAction(MapClearRequest)
                        fragment.dismissAllDialogs()
                        fragment.loadFloorPlan(false)
                        fragment.mapViewModel.onAction(ResumeMapIntent)
                    }
                    10 -> {
                        fragment.mapConfiguration.clearSelection()
                        // Applies an empty filter list, then filters the current features again,
                        // so the map shows them with no filter and without a reload.
                        fragment.applyFilters(emptyList())
                        fragment.dismissAllDialogs()
                        MapFragment.filterFeatures(
                            fragment,
                            LiveDataUtils.requireValue(fragment.mapFeaturesViewModel.state).features
                        )
                    }
                    // Only reloads the floor plan with true; selection, dialogs and features are
                    // left as they are.
                    14 -> fragment.loadFloorPlan(true)
                }
            }

            // Map objects to show on the floor plan
            else -> {
                // For these types the argument is a function, not a state; it is called on every
                // update, and its result must be a List or the cast throws.
                val list = p1 as Function0<*>
                val objects = list.invoke() as List<*>
                // The map configuration receives whatever the function returned, with the element
                // type left unchecked.
                fragment.mapConfiguration.updateObjects(objects)
            }
        }
    }
}
