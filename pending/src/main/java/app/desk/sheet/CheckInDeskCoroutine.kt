/*
 * Checks the user in at the sheet's desk in two requests. First it fetches the schedule for the
 * reservation interval and stops unless the first day's health check approval status is exactly
 * "approved". Then it finds the reservation for the sheet's desk through mapRepository and sends
 * the check-in. Every failure path shows an error and returns early, and only a successful
 * check-in leads to tracking and showCheckedIn. Both requests run while the status is
 * DESK_RESERVATION_CHECKING_IN.
 */
package app.desk.sheet

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.ui.error.SimpleError
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun DeskSheetViewModel.checkInDeskCoroutine() {
    // The status is set before the location and interval lookups, which can throw
    // IllegalStateException.
    deskState.value = deskState.requireValue().copy(status = DeskSheetStatus.DESK_RESERVATION_CHECKING_IN)

    val locationId = officeLocationManager.currentLocation()?.id ?: throw IllegalStateException("String is not found.")

    val date = deskState.requireValue().reservationInterval?.date ?: throw IllegalStateException("Date is not found.")
    val endDate = deskState.requireValue().reservationInterval?.endDate ?: throw IllegalStateException("Date is not found.")

    when (val currentList = networkRepository.getSchedule(locationId, date, endDate, false)) {
        is EnvoyResponse.Success -> {
            val scheduleDay = currentList.requiredResponse.schedule.days.firstOrNull()

            val healthCheck = scheduleDay?.screening?.healthCheck
            // Any null on this chain makes status null. For example, an empty days list gives a
            // null scheduleDay and a null status, which lands in the else branch with a null
            // healthCheckMessage.
            val status = healthCheck?.approval?.status

            // Only an approved health check goes on to the check-in.
            if (status != "approved") {
                val state = deskState.requireValue()
                when (status) {
                    "denied" -> {
                        // A denial sets only the flag and does not change healthCheckMessage.
                        deskState.value = state.copy(status = DeskSheetStatus.HEALTH_CHECK, healthCheckDenied = true)
                    }
                    else -> {
                        // Any status other than "approved" or "denied", including null, shows the
                        // health check's message.
                        deskState.value = state.copy(status = DeskSheetStatus.HEALTH_CHECK, healthCheckMessage = healthCheck?.message)
                    }
                }
                return
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to check in desk due to server error: ${currentList.statusCode}")
            showError(SimpleError(R.string.default_error_title, R.string.error_general_message_try_again))
            return
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to check in desk due to server error: ${currentList.statusCode}")
            showError(ErrorStateFactory.networkError(null))
            return
        }
    }

    val desk = deskState.requireValue().desk ?: throw IllegalStateException("MapDesk is not found.")
    // The reservation to check in is looked up from the map data by desk, not taken from the
    // schedule response fetched above.
    val reservation = mapRepository.findReservation(desk) ?: throw IllegalStateException("MapReservation is not found.")

    when (val currentList = networkRepository.checkInReservation(reservation.id)) {
        is EnvoyResponse.Success -> {
            // State is read again after the suspending check-in call, and this throws if the desk
            // is gone.
            val checkedInDesk = deskState.requireValue().desk ?: throw IllegalStateException("MapDesk is not found.")
            // The isDeepLink flag is reported under the qr_code key.
            analytics.trackEvent("Desk Reservation Checked in", arrayOf("desk_id" to checkedInDesk.deskId, "qr_code" to deskState.requireValue().isDeepLink))

            afterReservationUpdate { showCheckedIn(reservation) }
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("Failed to check in desk due to server error: ${currentList.statusCode}")
            showError(SimpleError(R.string.default_error_title, R.string.error_general_message_try_again))
        }
        is EnvoyResponse.NetworkError -> {
            Timber.e("Failed to check in desk due to server error: ${currentList.statusCode}")
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
