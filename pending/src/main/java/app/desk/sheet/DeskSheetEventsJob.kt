/*
 * Consumes desk-sheet intents from the view model's secondaryLiveData channel one at a time and
 * turns each into a new copy of deskState, tagged with a GeneralIntent type that names what
 * changed. Quick state changes happen inside the collector. Network-bound work, such as
 * registration updates, reservation fetches, favorite toggling, desk updates, check-in and
 * release, is launched in viewModelScope so the next intent is not held up. Every handler reads
 * deskState.requireValue() and writes a copy back, so later handlers see the desk, ownership and
 * intervals that InitArgumentsIntent stored. The handlers also start, end or drop load-time
 * traces.
 */
package app.desk.sheet

import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker2
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.util2.AnalyticsHelpers
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.legacy.models.maps.MapReservation
import kotlinx.coroutines.channels.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Handles user interaction events from DeskIntent
 *
 * ## Intents Handled
 * - InitArgumentsIntent - Initialize with desk and interval selection
 * - ToggleFavoriteIntent - User toggles favorite status
 * - SetBookingIntervalIntent - User changes booking time
 * - AmenitiesToggled - User expands/collapses amenities section
 * - DismissRequested - User closes the sheet
 * - PrimaryButtonClicked - User clicks primary action button
 * - ReleaseClicked - User releases or checks in to the reserved desk
 * - FetchUserReservationsIntent - Fetch user reservations
 *
 * ## Key Patterns
 * **Event Processing**: Simple event handlers with state mutations
 * **Delegation**: Complex operations delegate to coroutines
 * **Single Source**: Each event has exactly one handler
 */

class DeskSheetEventsJob(
    private val viewModel: DeskSheetViewModel
) {
    /**
     * Suspends for as long as the flow is collected. Intents are handled strictly in arrival
     * order, and a return@collect inside a branch skips only the current intent.
     */
    suspend operator fun invoke() {
        viewModel.secondaryLiveData.receiveAsFlow()
            .collect { secondary ->
                when (secondary) {
                    is DeskIntent.InitArgumentsIntent -> {
                        // The same interval becomes both defaultInterval and interval below. Only
                        // interval is replaced later by SetBookingIntervalIntent.
                        val interval = secondary.interval

                        // Find the map feature for this desk
                        val mapFeature = viewModel.mapManager.getDeskFeature(deskId = secondary.deskId)
                        // When the desk is missing, deskState is left untouched and the pending
                        // trace is removed instead of ended, so no load time is reported for this
                        // attempt.
                        if (mapFeature == null) {
                            // The desk could not be found, show an error
                            viewModel.showError(StateError(2132017908, 2132018906))
                            // Drop the pending load time measurement for desk bottom sheet
                            AnalyticsTracker2.traces.remove("Load Time - Map Screen Desk Bottom Sheet")
                            // Leaves only this intent's handling; collection continues with the
                            // next intent.
                            return@collect
                        }

                        val desk = mapFeature.desk
                        // Stays null when editReservationId matches none of the desk's
                        // reservations.
                        val editingReservation: MapReservation? = desk.reservations.firstOrNull { it.id == secondary.editReservationId }

                        // Group the desk reservations for the interval
                        val groupedReservations = DeskSheetViewModel.Companion.splitReservations(
                            reservations = desk.reservations.toMutableList(),
                            interval = interval
                        )

                        // Classify desk ownership
                        val ownership: DeskOwnership = if (viewModel.featureConfigManager.isEnabled()) {
                            // Feature flag enabled: use feature collection classification
                            viewModel.classifyFeature(
                                mapFeature = mapFeature
                            )
                        } else {
                            // Feature flag disabled: use direct desk classification
                            viewModel.classifyDesk(
                                mapDesk = desk,
                                interval = interval
                            )
                        }

                        // Writes all init fields in one copy so observers never see a desk paired
                        // with stale ownership or groupings. showExpiredReservationMessage simply
                        // mirrors isDeepLink.
                        viewModel.deskState.value = viewModel.deskState.requireValue().copy(
                            type = GeneralIntent.INIT_ARGUMENTS,
                            ownership = ownership,
                            editingReservation = editingReservation,
                            groupedReservations = groupedReservations,
                            desk = desk,
                            defaultInterval = interval,
                            interval = interval,
                            showExpiredReservationMessage = secondary.isDeepLink
                        )

                        // Launched only after deskState holds the new desk. The launch does not
                        // block, so the trace below ends without waiting for this coroutine.
                        viewModel.viewModelScope.launch {
                            RegistrationUpdateCoroutine(
                                viewModel = viewModel,
                                interval = interval
                            )()
                        }

                        // End measuring load time for map screen desk bottom sheet
                        val loadTime = AnalyticsTracker2.endMeasurement("Load Time - Map Screen Desk Bottom Sheet")
                        // Load time is reported only when endMeasurement returns a value.
                        if (loadTime != null) {
                            AnalyticsHelpers.trackLoadTime(viewModel.analytics, loadTime)
                        }
                    }

                    is DeskIntent.FetchUserReservationsIntent -> {
                        // Uses the interval and desk carried by the intent rather than those in
                        // deskState.
                        viewModel.viewModelScope.launch {
                            FetchUserReservationsCoroutine(
                                viewModel = viewModel,
                                interval = secondary.interval,
                                desk = secondary.desk
                            )()
                        }
                    }

                    is DeskIntent.ToggleFavoriteIntent -> {
                        // Repeated taps are ignored while type is FAVORITE_TOGGLING. The guard
                        // lifts only once some other write sets a different type.
                        val state = viewModel.deskState.requireValue()
                        if (state.type != GeneralIntent.FAVORITE_TOGGLING) {
                            // Update state to favorite toggling
                            viewModel.deskState.value = state.copy(type = GeneralIntent.FAVORITE_TOGGLING)

                            // Launch coroutine to toggle favorite
                            viewModel.viewModelScope.launch {
                                // The employee comes from the intent and is passed through
                                // unchanged.
                                FavoriteToggleCoroutine(
                                    viewModel = viewModel,
                                    employee = secondary.employee
                                )()
                            }
                        }
                    }

                    is DeskIntent.SetBookingIntervalIntent -> {
                        // Only interval and type change. defaultInterval keeps the value set by
                        // InitArgumentsIntent.
                        viewModel.deskState.value = viewModel.deskState.requireValue().copy(
                            type = GeneralIntent.SET_INTERVAL,
                            interval = secondary.interval
                        )
                    }

                    is DeskIntent.AmenitiesToggled -> {
                        // Flips the current flag, for example false gives nowExpanded = true.
                        val current = viewModel.deskState.requireValue().isAmenityListExpanded
                        val nowExpanded = !current

                        // Track analytics event
                        val desk = viewModel.deskState.requireValue().desk
                        // Analytics is skipped when no desk is loaded, but the expanded flag below
                        // is still flipped.
                        if (desk != null) {
                            viewModel.analytics.sendTrackEvent(
                                "amenities_expanded",
                                "is_expanded" to nowExpanded,
                                "num_amenities" to desk.amenities.size
                            )
                        }

                        // Reads deskState again instead of reusing an earlier snapshot, so only
                        // type and the flag are replaced.
                        viewModel.deskState.value = viewModel.deskState.requireValue().copy(
                            type = GeneralIntent.AMENITY_EXPAND_CHANGED,
                            isAmenityListExpanded = nowExpanded
                        )
                    }

                    is DeskIntent.DismissRequested -> {
                        // Only the type changes, and every other field is kept.
                        viewModel.deskState.value = viewModel.deskState.requireValue().copy(type = GeneralIntent.DISMISS)
                    }

                    is DeskIntent.PrimaryButtonClicked -> {
                        // The stored ownership alone decides which action the primary button
                        // performs.
                        val currentState = viewModel.deskState.requireValue()
                        val ownership = currentState.ownership

                        when (ownership) {
                            // An available desk starts both the book and change load-time traces
                            // before the update coroutine is launched.
                            DeskOwnership.AVAILABLE -> {
                                // Start measuring booking desk load time
                                AnalyticsTracker2.startMeasurement("Load Time - Map Screen Book Desk Action Load", null)
                                AnalyticsTracker2.startMeasurement("Load Time - Map Screen Change Desk Action Load", null)

                                viewModel.viewModelScope.launch {
                                    UpdateDeskCoroutine(
                                        viewModel = viewModel
                                    )()
                                }
                            }

                            // Looks for a reservation to edit in three places, in order: the
                            // reservation already being edited, then the first reservation on the
                            // stored desk, then the first reservation on the desk currently held
                            // by mapManager for the same deskId.
                            DeskOwnership.RESERVED -> {
                                // First try `editingReservation`
                                var reservation = currentState.editingReservation
                                // Then try `desk` directly
                                if (reservation == null) {
                                    reservation = currentState.desk?.reservations?.firstOrNull()
                                }
                                // Then try `feature`.
                                if (reservation == null) {
                                    reservation = currentState.desk?.let { viewModel.mapManager.getDeskFeature(deskId = it.deskId)?.desk }
                                        ?.reservations?.firstOrNull()
                                }
                                // A found reservation switches the sheet into editing mode and
                                // pins that reservation as editingReservation.
                                if (reservation != null) {
                                    viewModel.deskState.value = viewModel.deskState.requireValue().copy(
                                        type = GeneralIntent.DESK_RESERVATION_EDITING,
                                        editingReservation = reservation
                                    )
                                } else {
                                    // All three lookups came back empty, so a generic error is
                                    // shown and state is left as it was.
                                    Timber.e("Failed to find an associated reservation while clicking primary button: $ownership")
                                    viewModel.showError(ErrorStateFactory.genericError(null))
                                }
                            }

                            // Only the type changes, and no coroutine is launched.
                            DeskOwnership.NEARBY -> {
                                viewModel.deskState.value = viewModel.deskState.requireValue().copy(
                                    type = GeneralIntent.SIT_NEARBY
                                )
                            }

                            else -> {
                                // Any ownership value other than AVAILABLE, RESERVED or NEARBY is
                                // logged and shows a generic error.
                                Timber.e("Unexpected ownership encountered while clicking primary button: $ownership")
                                viewModel.showError(ErrorStateFactory.genericError(null))
                            }
                        }
                    }

                    is DeskIntent.ReleaseClicked -> {
                        val currentState = viewModel.deskState.requireValue()

                        // Only a RESERVED desk reacts. For every other ownership value,
                        // ReleaseClicked is silently ignored.
                        when (currentState.ownership) {
                            DeskOwnership.RESERVED -> {
                                // A true result leads to release; a false result leads to
                                // check-in.
                                val checkInNow = !viewModel.canRelease()

                                // Launcher that decides if the user should release desk or check in it
                                if (checkInNow) {
                                    // canRelease() returned false, so the user checks in instead
                                    // of releasing.
                                    viewModel.viewModelScope.launch {
                                        CheckInDeskCoroutine(viewModel = viewModel)()
                                    }
                                } else {
                                    // Release needs the desk object itself, which is read fresh
                                    // from deskState.
                                    val desk = viewModel.deskState.requireValue().desk
                                    if (desk == null) {
                                        Timber.e("Failed to release desk, no desk found.")
                                        viewModel.showError(ErrorStateFactory.genericError(null))
                                        // Skips only this intent. The collector keeps running.
                                        return@collect
                                    }
                                    viewModel.viewModelScope.launch {
                                        ReleaseDeskCoroutine(
                                            viewModel = viewModel,
                                            desk = desk
                                        )()
                                    }
                                }
                            }
                            else -> {
                                // Do nothing
                            }
                        }
                    }
                }
            }
    }
}
