/*
 * Updates one reservation in one of two ways, chosen by whether the list holds any id other than
 * reservationId. One path sends ChangeDeskMutation through networkRepository.execute. The other
 * sends a single cancelReservations call for the remaining ids. A timer starts on entry, but only
 * success paths stop a timer and log it. Every success refreshes the affected reservation ids in
 * mapManager. Server errors show the default error and log the status code, and network errors
 * show the network error state.
 */
package app.desk.sheet

import app.analytics.TimingTracker
import app.analytics.logTiming
import app.core4.requireValue
import app.graphql.ChangeDeskMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/*
    If no other reservations remain, the reservation itself is moved to the selected desk.
    Otherwise all other reservations are cancelled.
 */
internal suspend fun DeskSheetViewModel.cancelReservationsCoroutine(reservations: List<Reservation>, interval: Interval?, reservationId: String, inviteId: String, desk_id: String) {
    TimingTracker.start("Query Time - Desk Sheet Change Desk", null)
    // For example, reservation ids [a, b] with reservationId a give [b], so b is cancelled. A list
    // holding only [a] gives an empty list, which sends the change mutation instead.
    val allExceptCurrentReservationIds = reservations.map { it.id }.filter { it != reservationId }

    if (allExceptCurrentReservationIds.isEmpty()) {
        // The dates are only sent while the feature flag is on.
        val flaggedInterval = if (featureFlagsUtil.isReservationDatesEnabled()) interval else null
        val deskSheetState = deskState.requireValue()
        // This deskId comes from the sheet state and is sent alongside the desk_id parameter. It
        // throws when the state holds no desk.
        val deskId = checkNotNull(deskSheetState.desk?.deskId) { "No desk ID found." }
        val startDate = flaggedInterval?.date
        val endDate = flaggedInterval?.endDate

        // With the flag off, flaggedInterval is null, so both date arguments take the same branch
        // as a missing date. Otherwise the start date and end date are checked separately.
        val mutation = ChangeDeskMutation(
            reservationId,
            D.X_2(inviteId),
            desk_id,
            deskId,
            if (startDate == null) D.W_2 else D.X_2(startDate),
            if (endDate == null) D.W_2 else D.X_2(endDate)
        )

        when (val response = networkRepository.execute(B.a_2(networkRepository.client, mutation), true)) {
            is EnvoyResponse.Success -> {
                mapManager.refreshReservation(reservationId)
                // Dismissal goes through afterReservationUpdate, and mapManager has already been
                // asked to refresh the moved reservation by then.
                afterReservationUpdate { dismissSheet() }
                // The timer is stopped only here. Error outcomes leave it running.
                TimingTracker.stop("Query Time - Desk Sheet Change Desk")?.let { analytics.logTiming(it) }
            }
            is EnvoyResponse.ErrorResponse -> {
                showDefaultError()
                Timber.e("Failed to update desk reservation due to server error: ${response.statusCode}")
            }
            is EnvoyResponse.NetworkError -> {
                showError(ErrorStateFactory.networkError(null))
            }
        }
    } else {

        when (val response = networkRepository.cancelReservations(allExceptCurrentReservationIds)) {
            is EnvoyResponse.Success -> {
                // Refreshes each cancelled id. The kept reservationId is never in this list.
                for (id in allExceptCurrentReservationIds) {
                    mapManager.refreshReservation(id)
                }
                // This stops a different timer name from the one started on entry.
                TimingTracker.stop("Load Time - Map Screen Change Desk Action Load")?.let { analytics.logTiming(it) }
            }
            is EnvoyResponse.ErrorResponse -> {
                showDefaultError()
                Timber.e("Failed to update desk reservation due to server error: ${response.statusCode}")
            }
            is EnvoyResponse.NetworkError -> {
                showError(ErrorStateFactory.networkError(null))
            }
        }

    }
}
