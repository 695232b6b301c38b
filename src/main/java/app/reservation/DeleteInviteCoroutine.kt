/*
 * Deletes an invite with one of two GraphQL mutations, picked by whether the schedule date holds a
 * reservation, after switching the card to the negative-button loading type. On success it builds
 * a FetchEmployeeRegistrationIntent covering the day of the schedule date, from startOfDay to
 * endOfDay, and hands it to the schedule view model. A server error or a network error shows an
 * error whose retry calls deleteInviteOnly with the same event ID and schedule date.
 */
package app.reservation

import app.util2.endOfDay
import app.core4.requireValue
import app.core4.startOfDay
import scheduling.networkErrorState
import app.graphql.DeleteInviteMutation
import app.graphql.DeleteInviteReservationMutation
import app.schedule.state.FetchEmployeeRegistrationIntent
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.reservation.ReservationComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Deletes the invite, together with its first reservation when it has one,
 * then asks the schedule to fetch the registrations of the schedule date again.
 */
internal suspend fun ReservationComponentViewModel.deleteInviteCoroutine(
    scheduleDate: ScheduleDate,
    googleEventId: String,
) {
    // Put the negative button into its loading state
    getState().value = getState().requireValue().copy(type = ReservationUpdateType.LOADING_NEGATIVE_BUTTON)

    // Find the reservation ID, if it exists
    val reservationId = scheduleDate.reservations.firstOrNull()?.id

    // Delete the invite using the matching GraphQL mutation
    val deleteInviteResponse = when (reservationId) {
        // With no reservation, only the invite is deleted. Otherwise only the first reservation's
        // ID goes into the combined mutation, so any later reservations on the date are not
        // passed.
        null -> {
            val mutation = DeleteInviteMutation(googleEventId)
            networkRepository.request(networkRepository.client.mutation(mutation), true)
        }
        else -> {
            val mutation = DeleteInviteReservationMutation(googleEventId, reservationId)
            networkRepository.request(networkRepository.client.mutation(mutation), true)
        }
    }

    // Each of the three EnvoyResponse subtypes has its own branch, so the when has no fallback.
    when (deleteInviteResponse) {
        is EnvoyResponse.Success<*> -> {
            val date = scheduleDate.date
            val startOfDayOfSelectedDate = date.startOfDay()
            val endOfDayOfSelectedDate = date.endOfDay()
            // The third argument is a no-op lambda, and the fourth calls onRegistrationsFetched
            // for this same schedule date. The last two forward failures to this view model's
            // onError and onNetworkError.
            val intent = FetchEmployeeRegistrationIntent(
                startOfDayOfSelectedDate,
                endOfDayOfSelectedDate,
                {},
                { onRegistrationsFetched(scheduleDate) },
                ::onError,
                ::onNetworkError,
            )
            scheduleViewModel.onAction(intent)
        }
        is EnvoyResponse.ErrorResponse<*> -> {
            // A server error is logged with its status code and shown through showError, which
            // retries with deleteInviteOnly.
            Timber.e("Failed to delete invite $googleEventId due to server error: ${deleteInviteResponse.statusCode}")
            showError(
                onRetry = { deleteInviteOnly(googleEventId, scheduleDate) }
            )
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to delete invite due to network error.")
            // A network error replaces the whole card with a network error state, which also
            // retries through deleteInviteOnly.
            val errorState = networkErrorState(
                { deleteInviteOnly(googleEventId, scheduleDate) }
            )

            setCardState(errorState)
        }
    }
}
