/*
 * Routes each MapFeaturesState for the map screen to a reaction on the MapFragment: it toggles the
 * progress bar, re-filters features, opens desk sheets or employee dialogs, zooms, navigates to
 * bottom sheets and logs taps. The handler keeps no state of its own. It reads current values from
 * the fragment's toolbar, filter, map and features view models at the moment each state arrives.
 * For Loaded, it carries out a presentation that the map view model held back until load, choosing
 * the action by entry kind and map entry type, and then reports that presentation as resolved.
 * Several branches cast or require values and throw if the state does not carry the expected
 * feature type or floor.
 */
package app.navigation

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.core.animateToFeatureBounds
import app.core.showErrorSnackbarIfVisible
import app.core.showResourceSnackbar
import app.core4.LiveDataUtils
import app.core4.DateHelpers
import app.core4.navigateSafely
import app.map.MapFeaturesState
import app.map.SelectEmployeeIntent
import app.map.ActivateReservationIntent
import app.map.filter.MapFilterStateData
import app.maps.filter.ClearSelectionEvent
import app.analytics2.AnalyticsTracker2
import com.mireno.app.R
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog
import com.mireno.app.ui.screens.home.dialogs.employee.navigateToEmployeeSelectedDialog
import com.mireno.app.ui.screens.maps.MapEntryType
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.maps.DeliveryAreaMapFeature
import com.mireno.data.legacy.models.maps.DeskMapFeature
import com.mireno.data.legacy.models.maps.PointOfInterestMapFeature
import com.mireno.data.legacy.models.maps.RoomMapFeature
import com.mireno.data.legacy.models.maps.VisitorAreaMapFeature
import timber.log.Timber

/**
 * Implements the function type (MapFeaturesState) -> Unit, so an instance can be passed wherever a
 * state callback of that shape is expected. Each call is handled on its own, from the incoming
 * state plus current view-model values.
 */
class MapActionHandler(
    private val fragment: MapFragment
) : (MapFeaturesState) -> Unit {
    /**
     * The active feature and feature list are read once up front. Branches that need the feature
     * cast it to the type their state implies. State types not listed fall to the empty else
     * branch.
     */
    override fun invoke(state: MapFeaturesState) {
        val mapFeature = state.activeMapFeature
        val mapFeatures = state.mapFeatures
        when (state.type) {
            // Both photo-profile variants only re-filter the map with the features carried in the
            // state, so the photo distinction changes nothing in this handler.
            MapFeaturesState.Type.EmployeeHasPhotoProfile -> {
                fragment.filterFeatures(features = mapFeatures)
            }

            MapFeaturesState.Type.EmployeeHasNoPhotoProfile -> {
                fragment.filterFeatures(features = mapFeatures)
            }

            MapFeaturesState.Type.DeskInactive -> {
                // The as? cast yields null when the active feature is not a DeskMapFeature, so
                // openDeskSheet receives null instead of the cast throwing.
                fragment.openDeskSheet(mapFeature as? DeskMapFeature)

                val filterStateData = LiveDataUtils.requireValue(
                    fragment.mapToolbarComponentViewModel.stateLiveData
                )
                // The tap is logged as "available_desk" with the current toolbar mode label.
                // DeskActive, SpaceInactive, SpaceActive and Reservation open the same sheet
                // without logging.
                fragment.mapFeaturesViewModel.logElementTapped(
                    elementType = "available_desk",
                    toolbarMode = filterStateData.mapToolbarMode.label
                )
            }

            MapFeaturesState.Type.DeskActive -> {
                fragment.openDeskSheet(mapFeature as? DeskMapFeature)
            }

            MapFeaturesState.Type.Error -> {
                // The loading indicator is hidden before the error is reported, so a failed load
                // does not leave the progress bar visible.
                fragment.binding.mapProgressBar.visibility = View.GONE

                val networkError = state.error
                fragment.showErrorSnackbarIfVisible(networkError)
                return
            }

            MapFeaturesState.Type.IntervalEvent -> {
                // Reads the latest features value from the view model instead of the incoming
                // state and frames its active feature. With no active feature, an empty list is
                // passed.
                val mapState = LiveDataUtils.requireValue(
                    fragment.mapFeaturesViewModel.featuresLiveData
                )
                animateToFeatureBounds(
                    fragment::zoomToBounds,
                    listOfNotNull(mapState.activeMapFeature)
                )
            }

            MapFeaturesState.Type.SpaceInactive -> {
                fragment.openDeskSheet(mapFeature as? DeskMapFeature)
            }

            MapFeaturesState.Type.SpaceActive -> {
                fragment.openDeskSheet(mapFeature as? DeskMapFeature)
            }

            MapFeaturesState.Type.CoworkerDeskOccupied -> {
                // The hard cast throws ClassCastException if the active feature is not a
                // DeskMapFeature, so this state must carry a desk.
                fragment.openEmployeeDialog(mapFeature as DeskMapFeature)
                // Equivalent to filterFeatures(mapFeatures). The dialog opens first, then the map
                // is re-filtered, then the tap is logged as "coworker_desk".
                mapFeatures.let(fragment::filterFeatures)

                val filterStateData = LiveDataUtils.requireValue(
                    fragment.mapToolbarComponentViewModel.stateLiveData
                )
                fragment.mapFeaturesViewModel.logElementTapped(
                    elementType = "coworker_desk",
                    toolbarMode = filterStateData.mapToolbarMode.label
                )
            }

            MapFeaturesState.Type.Room -> {
                // Smart-casts mapFeature to RoomMapFeature for the rest of the branch. A different
                // type throws ClassCastException here, before any UI change.
                mapFeature as RoomMapFeature
                // Room, DeliveryArea, VisitorArea and PointOfInterest share one sequence: dismiss
                // open dialogs, frame the feature, record the load-time event, navigate to the
                // sheet, then log the tap.
                fragment.dismissAllDialogs()
                animateToFeatureBounds(fragment::zoomToBounds, listOfNotNull(mapFeature))
                AnalyticsTracker2.trackEvent("Load Time - Map Screen Room Bottom Sheet", null)

                // Floor and interval come from the fragment's filter state. A null activeFloor
                // throws IllegalStateException before navigation, and a filter state of another
                // type throws ClassCastException.
                fragment.findNavController()
                    .navigate(
                        MapToRoomSheetDirections(
                            floor = (fragment.filterStateOf() as MapFilterStateData).activeFloor
                                ?: error("activeFloor was not initialized."),

                            interval = (fragment.filterStateOf() as MapFilterStateData).interval,

                            room = mapFeature.room
                        )
                    )

                RoomMapFeature::class.java.toString()
                // The last positional argument reports, as "yes" or "no", whether the room is
                // available at the start of the active interval. When activeInterval is null, a
                // default Interval() supplies the start.
                fragment.mapFeaturesViewModel
                    .logElementTapped(
                        elementType = "room",
                        elementName = mapFeature.name,
                        toolbarMode = LiveDataUtils.requireValue(
                            fragment.mapToolbarComponentViewModel.stateLiveData
                        ).mapToolbarMode.label,
                        if (fragment.roomsHelper.isRoomAvailable(
                                mapFeature.room,
                                mapFeature,
                                ((fragment.filterStateOf() as MapFilterStateData)
                                    .activeInterval
                                    ?: Interval())
                                    .start
                            )
                        ) "yes" else "no"
                    )
            }

            MapFeaturesState.Type.DeliveryArea -> {
                mapFeature as DeliveryAreaMapFeature
                fragment.dismissAllDialogs()
                animateToFeatureBounds(fragment::zoomToBounds, listOfNotNull(mapFeature))
                AnalyticsTracker2.trackEvent("Load Time - Map Screen Delivery Bottom Sheet", null)

                // Only the floor name is passed to the delivery sheet. A missing active floor
                // throws with the Floor class name in the message.
                fragment.findNavController()
                    .navigate(
                        DeliveryAreaSheetDirections(
                            deliveryArea = mapFeature.deliveryArea,
                            floorName = ((fragment.filterStateOf() as MapFilterStateData).activeFloor
                                ?: error("${Floor::class.java} is not found.")).name
                        )
                    )

                DeliveryAreaMapFeature::class.java.toString()
                fragment.mapFeaturesViewModel
                    .logElementTapped(
                        elementType = "delivery_area",
                        elementName = mapFeature.name,
                        toolbarMode = LiveDataUtils.requireValue(
                            fragment.mapToolbarComponentViewModel.stateLiveData
                        ).mapToolbarMode.label
                    )
            }

            MapFeaturesState.Type.VisitorArea -> {
                mapFeature as VisitorAreaMapFeature
                fragment.dismissAllDialogs()
                animateToFeatureBounds(fragment::zoomToBounds, listOfNotNull(mapFeature))
                AnalyticsTracker2.trackEvent("Load Time - Map Screen Visitor Bottom Sheet", null)

                // As for delivery areas, the visitor sheet gets only the floor name, and a null
                // activeFloor aborts with IllegalStateException.
                fragment.findNavController()
                    .navigate(
                        MapToVisitorAreaSheetDirections(
                            visitorArea = mapFeature.visitorArea,
                            floorName = ((fragment.filterStateOf() as MapFilterStateData).activeFloor
                                ?: error("${Floor::class.java} is not found.")).name
                        )
                    )

                fragment.mapFeaturesViewModel
                    .logElementTapped(
                        elementType = "visitor_area",
                        elementName = mapFeature.name,
                        toolbarMode = LiveDataUtils.requireValue(
                            fragment.mapToolbarComponentViewModel.stateLiveData
                        ).mapToolbarMode.label
                    )
            }

            MapFeaturesState.Type.PointOfInterest -> {
                mapFeature as PointOfInterestMapFeature
                fragment.dismissAllDialogs()
                animateToFeatureBounds(fragment::zoomToBounds, listOfNotNull(mapFeature))
                AnalyticsTracker2.trackEvent("Load Time - Map Screen Point of Interest Bottom Sheet", null)

                // Unlike the other sheets, this one receives the whole feature and the full Floor
                // object. The tap is logged with the feature's type instead of a name.
                fragment.findNavController()
                    .navigate(
                        MapToPointOfInterestSheetDirections(
                            pointOfInterest = mapFeature,
                            floor = (fragment.filterStateOf() as MapFilterStateData).activeFloor
                                ?: error("${Floor::class.java} is not found.")
                        )
                    )

                fragment.mapFeaturesViewModel
                    .logElementTapped(
                        elementType = "point_of_interest",
                        elementName = mapFeature.type.toString(),
                        toolbarMode = LiveDataUtils.requireValue(
                            fragment.mapToolbarComponentViewModel.stateLiveData
                        ).mapToolbarMode.label
                    )
            }

            MapFeaturesState.Type.CoworkerDeskOccupiedWithoutPhoto -> {
                // Same dialog-and-filter steps as CoworkerDeskOccupied, but no tap is logged.
                fragment.openEmployeeDialog(mapFeature as DeskMapFeature)
                mapFeatures.let(fragment::filterFeatures)
            }

            MapFeaturesState.Type.Reservation -> {
                fragment.openDeskSheet(mapFeature as? DeskMapFeature)
            }

            MapFeaturesState.Type.Loading -> {
                fragment.binding.mapProgressBar.visibility = View.VISIBLE
            }

            MapFeaturesState.Type.Loaded -> {
                // The progress bar is hidden on every Loaded state, whether or not a presentation
                // is pending.
                fragment.binding.mapProgressBar.visibility = View.GONE

                // Presentation that was deferred until the map finished loading
                val pendingPresentation = LiveDataUtils.requireValue(fragment.mapViewModel.state)
                    .pendingPresentationOnMapLoad
                // With no pending presentation, nothing else happens and no resolve event is sent.
                // Otherwise, the resolve event at the end is sent for every entry kind, including
                // ones with no handling.
                if (pendingPresentation != null) {
                    Timber.v("Handle map action after load for $pendingPresentation")
                    when (pendingPresentation) {
                        AreaListFragmentViewModel.EntryKind.DeskNormal -> {
                            // Filter state is read once here and reused by the entry-type branches
                            // below, except ProfileDesk, which reads it again.
                            val filterStateData = fragment.filterStateOf() as MapFilterStateData

                            Timber.v(
                                "Handle map action at map entry ${LiveDataUtils.requireValue(fragment.mapViewModel.state).mapEntryType}"
                            )
                            val mapState = LiveDataUtils.requireValue(fragment.mapViewModel.state)
                            // Map entry types not listed fall to the empty else. The pending
                            // presentation is still resolved, but nothing is shown.
                            when (mapState.mapEntryType) {
                                MapEntryType.ProfileEmployeeAvailableNow -> {
                                    // Frames the earliest reserved desk within the filter
                                    // interval. If none is found, no zoom happens.
                                    fragment.mapFeaturesViewModel.findEarliestReservedDesk(
                                        interval = filterStateData.interval
                                    )
                                        ?.also {
                                            animateToFeatureBounds(
                                                fragment::zoomToBounds,
                                                listOfNotNull(it)
                                            )
                                        }
                                }

                                MapEntryType.ProfileEmployee,
                                MapEntryType.ProfileEmployeesList,
                                MapEntryType.ProfileEmployeeAvailableNowMulti,
                                MapEntryType.ProfileEmployeeAvailableNowSingle -> {
                                    // Selection is delegated to the features view model by
                                    // employee id. With no active employee, nothing is dispatched.
                                    filterStateData.activeEmployee?.also {
                                        fragment.mapFeaturesViewModel
                                            .dispatchAction(
                                                SelectEmployeeIntent(
                                                    employeeId = it.id
                                                )
                                            )
                                    }
                                }

                                MapEntryType.ProfileBooking,
                                MapEntryType.DeepLinkReservation,
                                MapEntryType.ProfileCreateReservationSingleDay -> {
                                    // The toolbar selection is cleared even when there is no
                                    // reservation to activate.
                                    fragment.mapToolbarComponentViewModel.dispatch(
                                        ClearSelectionEvent()
                                    )
                                    filterStateData.activeReservationId?.let { reservationId ->
                                        fragment.mapFeaturesViewModel
                                            .dispatchAction(
                                                ActivateReservationIntent(
                                                    reservationId
                                                )
                                            )
                                    }
                                }

                                MapEntryType.ProfileDesk -> {
                                    fragment.mapToolbarComponentViewModel.dispatch(
                                        ClearSelectionEvent()
                                    )
                                    // Nothing below runs without an active desk id. The inner
                                    // filterStateData shadows the outer one and is read after the
                                    // ClearSelectionEvent dispatch. Its activeReservationId is the
                                    // one that goes into the bundle.
                                    filterStateData.activeDeskId?.let { deskId ->
                                        val filterStateData =
                                            fragment.filterStateOf() as MapFilterStateData
                                        fragment.dismissAllDialogs()
                                        val deskToShow =
                                            fragment.mapFeaturesViewModel.findFeatureById(
                                                deskId
                                            )
                                        // If the id is not found, an empty list is passed to the
                                        // zoom, and the selection, tracking and navigation below
                                        // are skipped.
                                        animateToFeatureBounds(
                                            fragment::zoomToBounds,
                                            listOfNotNull(deskToShow)
                                        )

                                        deskToShow?.let {
                                            fragment.mapConfiguration
                                                .selectById(it.id)

                                            AnalyticsTracker2.trackEvent(
                                                "Load Time - Map Screen Desk Bottom Sheet",
                                                null
                                            )

                                            // The interval comes from the filter view model's
                                            // LiveData, not from filterStateOf(). The bundle sends
                                            // deskId, the interval, the reservation being edited
                                            // (possibly null) and isDeepLink = true to the
                                            // add-reservation destination.
                                            val interval = LiveDataUtils.requireValue(
                                                fragment.mapFilterViewModel.stateLiveData
                                            ).interval
                                            fragment.findNavController().navigateSafely(
                                                R.id.action_mapHolder_to_addReservation,
                                                bundleOf(
                                                    "deskId" to deskId,
                                                    "interval" to interval,
                                                    "editingReservationId" to filterStateData.activeReservationId,
                                                    "isDeepLink" to true
                                                )
                                            )
                                        }
                                    }
                                }

                                MapEntryType.DeepLinkEmployee,
                                MapEntryType.ProfileExistingReservationSingleDay,
                                MapEntryType.ProfileExistingReservationMultiDay -> {
                                    // Activation is dispatched before the employee check, so it
                                    // has already been sent if the check below throws.
                                    filterStateData.activeReservationId?.let { reservationId ->
                                        fragment.mapFeaturesViewModel
                                            .dispatchAction(
                                                ActivateReservationIntent(
                                                    reservationId
                                                )
                                            )
                                    }

                                    // checkNotNull throws IllegalStateException with this message
                                    // when there is no active employee, so these entry types
                                    // require one.
                                    val activeEmployee = checkNotNull(value = filterStateData.activeEmployee) {
                                        "activeEmployee not found when opening dialog"
                                    }

                                    fragment.dismissAllDialogs()

                                    AnalyticsTracker2.trackEvent(
                                        "Load Time - Map Screen Employee Bottom Sheet",
                                        null
                                    )

                                    val navController = fragment.findNavController()
                                    // The dialog gets the filter interval's date passed through
                                    // DateHelpers.startOfDay, along with the employee and the
                                    // reservation id, which may be null.
                                    val activeDate = DateHelpers.startOfDay(
                                        (fragment.filterStateOf() as MapFilterStateData).interval.date
                                    )
                                    navController.navigateToEmployeeSelectedDialog(
                                        R.id.action_mapHolder_to_employeeSelectedDialog,
                                        EmployeeSelectedDialog.Mode.MAP,
                                        activeEmployee,
                                        filterStateData.activeReservationId,
                                        null,
                                        activeDate
                                    )
                                }

                                MapEntryType.ProfileCreateReservationMultiDay -> {
                                    // There are two paths. With a reservation id, the reservation
                                    // is activated and the employee dialog opens on the desk
                                    // holding it, throwing if no such desk exists. Without one, an
                                    // active interval is required and the earliest reserved desk
                                    // in it is shown, or a not-found snackbar when there is none.
                                    val reservationId = filterStateData.activeReservationId
                                    if (reservationId != null) {
                                        fragment.mapFeaturesViewModel
                                            .dispatchAction(
                                                ActivateReservationIntent(
                                                    reservationId
                                                )
                                            )
                                        val reservedDesk = fragment.mapFeaturesViewModel
                                            .findDeskByReservationId(reservationId)
                                            ?: error("${DeskMapFeature::class.java} is not found.")
                                        fragment.openEmployeeDialog(reservedDesk)
                                    } else {
                                        val activeInterval = filterStateData.activeInterval
                                            ?: error("${Interval::class.java} is not found.")
                                        val earliestDesk = fragment.mapFeaturesViewModel
                                            .findEarliestReservedDesk(
                                                interval = activeInterval
                                            )
                                        if (earliestDesk != null) {
                                            // The result is cast to DeskMapFeature for the dialog.
                                            // A different feature type throws ClassCastException.
                                            fragment.openEmployeeDialog(earliestDesk as DeskMapFeature)
                                        } else {
                                            fragment.showResourceSnackbar(message = R.string.error_generic_not_found)
                                        }
                                    }
                                }

                                else -> {}
                            }
                        }

                        AreaListFragmentViewModel.EntryKind.DeskOverview -> {
                            val filterStateData = fragment.filterStateOf() as MapFilterStateData
                            // Prefers the feature already in the filter state and falls back to
                            // looking it up by activeDeskId. If both are missing, the feature
                            // stays null.
                            val mapFeature = filterStateData.activeFeature
                                ?: filterStateData.activeDeskId?.let {
                                    fragment
                                        .mapFeaturesViewModel
                                        .findFeatureById(id = it)
                                }

                            // Objects are built from at most one feature, and from an empty list
                            // when the feature is null. A null activeInterval is replaced by a
                            // default Interval().
                            val featureState = fragment.mapFeaturesViewModel
                                .buildMapObjects(
                                    features = listOfNotNull(mapFeature),
                                    activeInterval = filterStateData.activeInterval
                                        ?: Interval(),
                                    activeDeskId = filterStateData.activeDeskId,
                                    mapFilterEmployeesById = filterStateData.activeFilterList
                                )

                            fragment.mapConfiguration.updateObjects(
                                objects = featureState,
                            )
                            // Selects the feature on the map, or clears any selection when no
                            // feature was found.
                            mapFeature
                                ?.let {
                                    fragment
                                        .mapConfiguration
                                        .selectById(it.id)
                                }
                                ?: fragment.mapConfiguration.clearSelection()
                        }

                        else -> {}
                    }
                    // Tells the map view model that the pending presentation was handled, with no
                    // approved entry kind, once the branch above has run.
                    fragment.mapViewModel.onAction(
                        MapEvent.ResolveHandlingPendingPresentation(
                            entryKindApproved = null
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
