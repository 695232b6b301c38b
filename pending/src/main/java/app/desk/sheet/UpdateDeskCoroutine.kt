/*
 * Marks the sheet as DESK_CHANGING, fetches the schedule for the booking interval, and keeps the
 * first day's reservations that fall during that interval, ordered by Reservation.activeSorted. If
 * none remain and nothing is being edited, it launches bookDesk. Otherwise it launches
 * cancelReservationsCoroutine for the edited reservation or, failing that, the first active one.
 * Both are started with viewModelScope.launch, so this function goes straight on to desk-selected
 * analytics without waiting for them. Each path removes the timer that belongs to the other
 * action.
 */
package app.desk.sheet

import androidx.lifecycle.viewModelScope
import app.analytics.TimingTracker
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Books the selected desk when there is no reservation to move, otherwise moves the reservation to it.
 */
internal suspend fun DeskSheetViewModel.updateDeskCoroutine() {
    deskState.value = deskState.requireValue().copy(status = DeskSheetStatus.DESK_CHANGING)

    val interval = deskState.requireValue().bookingInterval ?: throw IllegalStateException("interval was not found")
    val locationId = officeLocationManager.currentLocation()?.id ?: throw IllegalStateException("locationId was not found")

    when (val currentList = networkRepository.getSchedule(locationId, interval.date, interval.endDate, false)) {
        is EnvoyResponse.Success -> {
            val response = currentList.requiredResponse

            val scheduleDay = response.schedule.days.firstOrNull()

            // With no schedule days, nothing further happens and the status stays DESK_CHANGING.
            if (scheduleDay != null) {
                val otherDates = scheduleDay.reservations.asSequence()
                    .map { Reservation.from(it) }
                    .filter { it.isDuring(interval) }
                    .toList()
                // The current time is taken here, so activeSorted judges the reservations against
                // the moment of this call.
                val reservations = Reservation.activeSorted(otherDates, now = Date())

                val state = deskState.requireValue()
                val editingReservation = state.editingReservation
                if (reservations.isEmpty() && editingReservation == null) {
                    // Booking is the path taken, so the change-desk timer is removed. The other
                    // branch removes the book-desk timer instead.
                    TimingTracker.timers.remove("Load Time - Map Screen Change Desk Action Load")
                    val scheduleDate = ScheduleDate(scheduleDay)
                    viewModelScope.launch { bookDesk(scheduleDate, interval) }
                } else {
                    TimingTracker.timers.remove("Load Time - Map Screen Book Desk Action Load")

                    // Without an invite the reservation can't be moved, so the change fails.
                    val launched = if (editingReservation != null) {
                        val invite_id = editingReservation.inviteId
                        if (invite_id != null) {
                            val reservation_id = editingReservation.id
                            val previousDesk = deskState.requireValue().desk ?: throw IllegalStateException("MapDesk is not found.")
                            val deskId = previousDesk.deskId
                            // The desk currently in the sheet state is passed as desk_id. The
                            // other branch passes the first reservation's desk instead.
                            viewModelScope.launch { cancelReservationsCoroutine(reservations, interval, reservation_id, invite_id, deskId) }
                            true
                        } else {
                            false
                        }
                    } else {
                        // The reservations list cannot be empty here, because the check above
                        // failed while editingReservation was null.
                        val invite_id = reservations.first().inviteId
                        if (invite_id != null) {
                            val reservation_id = reservations.first().id
                            val deskId = reservations.first().desk.deskId
                            viewModelScope.launch { cancelReservationsCoroutine(reservations, interval, reservation_id, invite_id, deskId) }
                            true
                        } else {
                            false
                        }
                    }
                    // Returning here skips the analytics below. The sheet still has DESK_CHANGING,
                    // and the default error is shown.
                    if (!launched) {
                        showDefaultError()
                        return
                    }
                }

                // This runs after either launch, with the desk read from the current state, and
                // before the launched work has finished.
                val desk = deskState.requireValue().desk
                if (desk != null) {
                    val amenities = desk.amenities.joinToString(separator = ", ")

                    analytics.trackDeskSelected(desk.deskId, desk.deskName, amenities, deskState.requireValue().isDeepLink)
                }
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            showDefaultError()
            Timber.e("Failed to update desk reservation due to server error: ${currentList.statusCode}")
        }
        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(null))
        }
    }
}
