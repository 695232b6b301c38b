/*
 * Checks in a reservation by id and, on success, turns the returned reservation into a
 * CheckedInCard that is inserted at insertIndex; an error status is logged and the cards are
 * reloaded, while a network error offers a retry through updateReservation.
 */
package app.home.signin

import app.card.CheckedInCard
import app.models.convert.ErrorStateFactory
import app.geofence.db.StringUtils
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import timber.log.Timber

internal suspend fun checkInReservation(
    viewModel: OfficeCardComponentViewModel,
    reservation: Reservation,
    insertIndex: Int
) {
    when (val envoyResponse = viewModel.networkRepository.signInManually(reservation.id)) {
        is EnvoyResponse.Success -> {
            val response =
                envoyResponse.requiredResponse.checkInReservation.reservationFragment

            // This local shadows the parameter, so from here on reservation means the server's
            // copy rather than the one passed in.
            val reservation = Reservation(response)
            // A missing invite id, entry id or active location throws IllegalStateException out of
            // the coroutine instead of showing an error.
            val inviteId = reservation.inviteId
                ?: throw IllegalStateException(StringUtils.typeMessage(String::class.java, " is not found."))

            val entryId = reservation.entryId
                ?: throw IllegalStateException(StringUtils.typeMessage(String::class.java, " is not found."))
            // With no check-in time in the response, the card shows the current time.
            val checkInTime = reservation.checkInTime ?: Date()
            // The location shown is the active office location's name, not one taken from the
            // reservation.
            val locationId = viewModel.officeLocationManager.findActiveLocation()?.name
                ?: throw IllegalStateException(StringUtils.typeMessage(String::class.java, " is not found."))

            val reservations = listOf(reservation)

            val featureConfigManager = viewModel.featureConfigManager
            val isEditingEnabled = featureConfigManager.isEditingEnabled
            val isCheckInEnabled = featureConfigManager.isCheckInEnabled
            val isAttendeeListEnabled = featureConfigManager.isAttendeeListEnabled

            val card = CheckedInCard(
                inviteId,
                entryId,
                checkInTime,
                null,
                locationId,
                reservations,
                reservation,
                null,
                emptyList(),
                isEditingEnabled, isCheckInEnabled, isAttendeeListEnabled)
            OfficeCardComponentViewModel.insertCard(viewModel, card, insertIndex)
        }

        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Encountered status code ${envoyResponse.statusCode} while attempting to check in reservation ${reservation.id}.")
            viewModel.refreshCards(true)
        }

        is EnvoyResponse.NetworkError -> {
            // This branch sees only the parameter, so the retry sends the original reservation and
            // insertIndex again.
            viewModel.showError(ErrorStateFactory.networkError { viewModel.updateReservation(reservation, insertIndex) })
        }
    }
}
