/*
 * Cancels the user's reservation on a desk: marks the state as releasing, works out which
 * reservation to cancel, submits it and reports the result. A timer starts on entry and is ended
 * and logged only on success.
 */
package app.desk.sheet

import app.analytics2.endTiming
import app.analytics2.startTiming
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.util2.logTraceEvent
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Handles desk release when a user cancels their reservation.
 * Releases the desk by submitting the reservation ID for cancellation.
 */
suspend fun releaseDesk(deskSheetViewModel: DeskSheetViewModel, desk: MapDesk) {
    // The same label string is passed to endTiming below; both must match for the timing to be
    // closed.
    startTiming("Query Time - Desk Sheet Release Desk", null)
    // The releasing type is set before any lookup, and none of the failure paths below replace it.
    deskSheetViewModel.deskState.value = requireValue(deskSheetViewModel.deskState).copy(
            type = DeskSheetAction.DESK_RESERVATION_RELEASING,
    )

    // Get reservation ID from current state or find it via repository/map manager
    var reservationId = requireValue(deskSheetViewModel.deskState).editingReservation?.id
    // Lookup order is the reservation being edited, then the repository's reservation for this
    // desk, then the map feature's reservations matched against the current user's employee id as
    // a string.
    if (reservationId == null) {
        val userReservation = deskSheetViewModel.deskRepository.findUserReservation(desk)
        reservationId = if (userReservation != null) {
            userReservation.id
        } else {
            // find returns the first match, so with several reservations for the same user only
            // one is cancelled.
            deskSheetViewModel.mapManager.findFeature(desk.deskId)?.desk?.reservations?.find { reservation ->
                reservation.userId == deskSheetViewModel.userManager.currentUser?.employeeId.toString()
            }?.id
        }
    }

    // With no id from any source, a generic error is shown and no request is sent; the timer is
    // left running.
    if (reservationId == null) {
        Timber.e("Failed to release desk, reservation ID not found.")
        deskSheetViewModel.showError(ErrorStateFactory.genericError(null))
        return
    }

    // Submit cancellation request via network repository
    val response = deskSheetViewModel.networkRepository.submitList(listOf(reservationId))
    when (response) {
        is EnvoyResponse.Success<*> -> {
            // Track successful release event
            val currentDesk = requireValue(deskSheetViewModel.deskState).desk ?: error("MapDesk is not found.")
            deskSheetViewModel.analytics.sendTrackEventPairs(
                "Desk Reservation Canceled",
                "desk_id" to currentDesk.deskId,
                "qr_code" to requireValue(deskSheetViewModel.deskState).isDeepLink
            )

            // Refresh desk state to reflect cancellation
            deskSheetViewModel.refreshDesk { deskSheetViewModel.onDeskReleased() }
            // endTiming may return null, in which case no trace event is logged.
            endTiming("Query Time - Desk Sheet Release Desk")?.let { event ->
                logTraceEvent(deskSheetViewModel.analytics, event)
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to release desk due to server error: ${response.statusCode}")
            deskSheetViewModel.showError(
                StateError(
                    titleId = R.string.str_uh_oh,
                    messageId = R.string.release_failed
                )
            )
        }
        is EnvoyResponse.NetworkError<*> -> {
            Timber.e("Failed to release desk due to network error.")
            deskSheetViewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
