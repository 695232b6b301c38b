/*
 * Checks a desk reservation in through the view model's network repository and reports the outcome
 * on the card view model. On success the card state becomes CARD_UPDATED. A server error logs its
 * status code and shows a desk-reservation error. A network error shows the standard network
 * error.
 */
package app.card.actions

import app.card.CheckedInCard
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Checks the reservation's desk in on the server, as [releaseDesk] releases it: after a success the
 * card lists the server's copy of the reservation in its place.
 */
suspend fun checkInDesk(invitation: CheckedInCard, model: CardViewModel, reservation: Reservation) {
    when (val response = model.networkRepository.signInManually(reservation.id)) {
        is EnvoyResponse.Success -> {
            val checkedIn = Reservation(response.requiredResponse.checkInReservation.reservationFragment)
            // Entries are matched by id, so every entry sharing the returned reservation's id is
            // replaced. If none matches, the list is unchanged.
            val card = invitation.copy(reservationList = invitation.reservationList.map { if (it.id == checkedIn.id) checkedIn else it })
            // The current state must already be set (requireValue). Only type and card change; all
            // other fields carry over.
            model.getState().setValue(model.getState().requireValue().copy(type = CardLoadState.CARD_UPDATED, card = card))
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to check in desk due to server error: " + response.statusCode)
            model.showError(StateError(R.string.default_error_title, R.string.error_desk_reservation_failed))
        }
        is EnvoyResponse.NetworkError -> model.showError(ErrorStateFactory.networkError(null))
    }
}
