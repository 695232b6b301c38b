/*
 * Fetches the schedule for the current office location over the given interval. On success it
 * writes the first day's bookable reservations into the desk sheet state, together with the desk
 * and the interval, and switches the sheet to USER_RESERVATIONS. Server and network errors go to
 * showError and leave the state untouched. A missing location, start date or end date throws
 * IllegalStateException before any request is sent.
 */
package app.desk.sheet

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.services.core.responses.EnvoyResponse

/**
 * Loads the user's reservations in the interval and shows them for the given desk.
 */
internal suspend fun DeskSheetViewModel.bookDeskCoroutine(interval: Interval, desk: MapDesk ) {
    val locationId = officeLocationManager.currentLocation()?.id ?: throw IllegalStateException("String is not found.")
    val date = interval.date ?: throw IllegalStateException("Date is not found.")
    val endDate = interval.endDate ?: throw IllegalStateException("Date is not found.")

    when (val currentList = networkRepository.getSchedule(locationId, date, endDate, false)) {
        is EnvoyResponse.Success -> {
            val response = currentList.requiredResponse

            // Get the bookable reservations
            response.schedule.days.firstOrNull()?.let { environmentDays ->
                val reservations = environmentDays.reservations.asSequence()
                    .map { Reservation.from(it) }
                    .filter { isBookableReservation(it) }
                    .toList()
                // Runs only when the schedule has at least one day, so an empty days list leaves
                // the sheet in whatever status it already had.
                deskState.value = deskState.requireValue().copy(
                    desk = desk,
                    bookingInterval = interval,
                    reservations = reservations,
                    status = DeskSheetStatus.USER_RESERVATIONS
                )
            }

        }
        is EnvoyResponse.ErrorResponse -> {
            showError(ErrorStateFactory.genericError(null))
        }
        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
