/*
 * Releases a desk reservation with a mutation and, on success, publishes the card with that
 * reservation removed as CARD_UPDATED. Server and network failures are logged and shown as errors
 * instead, leaving the card unchanged.
 */
package app.card.actions

import app.card.StateError as CardError
import app.card.CheckedInCard
import app.card.actions.CardLoadState as CardAction
import app.core4.LiveDataUtils
import app.graphql.ReleaseDeskReservationMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun releaseDesk(invitation: CheckedInCard, model: CardViewModel, reservation: Reservation) {
    var reservationList = invitation.reservationList
    val networkRepository = model.networkRepository
    val id = reservation.id
    val response = networkRepository.request(
        networkRepository.client.mutation(ReleaseDeskReservationMutation(id)),
        true
    )

    if (response is EnvoyResponse.Success<*>) {
        if (reservationList.isNotEmpty()) {
            // List minus removes only the first element equal to the reservation; an empty list is
            // left as it is.
            reservationList = reservationList - reservation
        }
        // The copy shadows the parameter, so the published card carries the shortened list with
        // every other field unchanged, including activeReservation.
        val invitation = invitation.copy(reservationList = reservationList)
        val data = model.getState()
        data.setValue(LiveDataUtils.requireValue(data).copy(CardAction.CARD_UPDATED, invitation))
    } else if (response is EnvoyResponse.ErrorResponse) {
        Timber.e("Failed to release desk due to server error: " + response.statusCode)
        model.showError(CardError(R.string.load_rooms_continuation_error_2, R.string.release_desk_coroutine_error))
    } else if (response is EnvoyResponse.NetworkError) {
        Timber.e("Failed to release desk due to server error: " + response.statusCode)
        model.showError(ErrorStateFactory.networkError(null))
    }
}
