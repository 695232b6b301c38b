/*
 * Books a desk for a checked-in card's invitation through the network repository and turns the
 * reply into card state. A successful reply is read as invite-reservation data. A returned error
 * wins over any reservation and sets a desk-unavailable state; otherwise the new reservation
 * becomes active and is appended to the card's list. Error replies, and a success with neither
 * error nor reservation, fall back to the view model's date error, while network failures show a
 * network error.
 */
package app.card.actions

import app.card.CardError
import app.card.CheckedInCard
import app.core4.LiveDataUtils
import app.graphql.CreateInviteReservationData
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun bookDesk(model: CardViewModel, invitation: CheckedInCard) {
    val networkRepository = model.getNetworkRepository()
    // Only the invitation id is passed as a filter; the other two arguments are null.
    val response = networkRepository.fetchByFilters(null, invitation.invitationId, null)
    if (response is EnvoyResponse.Success<*>) {
        val responses = (response.requiredResponse as CreateInviteReservationData).createInviteReservation
        var reservation: Reservation? = null
        val desk = responses.deskReservation
        if (desk != null) {
            val desk2 = desk.reservationFragment
            reservation = Reservation(desk2)
        }
        val errors = responses.errors
        // Only the first error in the list is used; a null or empty list counts as no error.
        val errorFragment = if (errors != null) errors.firstOrNull()?.errorFragment else null
        if (errorFragment != null) {
            val i: Int
            val errorCode = errorFragment.code
            // Codes 1000 to 1005 each pick their own constant for the CardError; any other code,
            // such as 1010, gets the shared fallback constant.
            when (errorCode) {
                1000 -> i = 2132018902
                1001 -> i = 2132018904
                1002 -> i = 2132017288
                1003 -> i = 2132019046
                1004 -> i = 2132018046
                1005 -> i = 2132018964
                else -> {
                    i = 2132017794
                }
            }
            model.getState().setValue(LiveDataUtils.requireValue(model.getState()).copy(type = CardAction.DESK_UNAVAILABLE_ERROR,
                    error = CardError(i)))
        } else if (reservation != null) {
            val invitation2 = invitation.copy(
                activeReservation = reservation,
                reservationList = invitation.reservationList + reservation
            )
            val data = model.getState()
            data.setValue(LiveDataUtils.requireValue(data).copy(CardAction.BOOK_DESK, invitation2))
        } else {
            Timber.e("Failed to book desk, reservation response was null for invitation id: " + invitation.invitationId)
            CardViewModel.showDateError(model)
        }
    } else if (response is EnvoyResponse.ErrorResponse) {
        CardViewModel.showDateError(model)
    } else if (response is EnvoyResponse.NetworkError) {
        model.showError(ErrorStateFactory.networkError(null))
    }
}
