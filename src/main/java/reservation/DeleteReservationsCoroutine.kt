package reservation

import app.reservation.deleteInviteCoroutine
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Releases the desk reservations of a day, then deletes the day's invite (which also refreshes the
 * schedule). When the release fails the invite stays and an error card offers a retry of the whole
 * deletion.
 */
internal suspend fun ReservationComponentViewModel.deleteReservationsCoroutine(
    reservationIds: List<String>,
    inviteId: String,
    scheduleDate: ScheduleDate,
) {
    if (networkRepository.submitList(reservationIds) is EnvoyResponse.Success<*>) {
        deleteInviteCoroutine(scheduleDate, inviteId)
    } else {
        Timber.e("Failed to release the reservations of the invite.")
        showError { deleteInvite() }
    }
}
