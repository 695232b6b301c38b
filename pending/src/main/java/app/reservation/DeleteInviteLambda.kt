/*
 * Submits a list of user data through the view model's network repository and reacts to the three
 * EnvoyResponse outcomes. On success it removes the invite locally through deleteInviteOnly. A
 * server error logs the status code and calls showError with a SelectedEmployee built from the
 * same view model, invite and date with 0. A network error logs and sets the card to a network
 * error state wrapping a SelectedEmployee built with 1.
 */
package app.reservation

import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

class DeleteInviteLambda(
    private val reservationComponentViewModel: ReservationComponentViewModel,
    private val arrayListUserData: ArrayList<UserData>,
    private val inviteId: String,
    private val scheduleDate: ScheduleDate,
) {
    /**
     * This suspends on the repository call, so it must run in a coroutine, and the local delete
     * happens only after the server reports success.
     */
    suspend operator fun invoke() {
        when (val response = reservationComponentViewModel.networkRepository.submitList(arrayListUserData)) {
            is EnvoyResponse.Success -> {
                reservationComponentViewModel.deleteInviteOnly(inviteId, scheduleDate)
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("Failed to delete invite $inviteId due to server error: ${response.statusCode}")
                reservationComponentViewModel.showError(
                    SelectedEmployee(
                        reservationComponentViewModel,
                        inviteId,
                        scheduleDate,
                        0
                    )
                )
            }
            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to delete invite due to network error.")
                reservationComponentViewModel.setCardState(
                    ErrorStateFactory.networkError(
                        SelectedEmployee(
                            reservationComponentViewModel,
                            inviteId,
                            scheduleDate,
                            1
                        )
                    )
                )
            }
        }
    }
}
