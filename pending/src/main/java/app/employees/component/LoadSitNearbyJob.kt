/*
 * Finds the desk reservations of a selected employee for the sit-nearby view and passes the
 * employee and a reservation list to onEmployeeSelected. The state is first switched to the
 * loading kind. A date interval is then built from the account config, but only when both the room
 * picker and booking history flags are on. With no interval, with today's interval already over,
 * or with a failed request, the employee is still selected with an empty list, so the selection
 * flow finishes on each of these paths.
 */
package app.employees.component

import app.core4.DateHelpers
import app.core4.requireValue
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import com.mireno.data.legacy.models.Reservation
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

internal suspend fun EmployeesComponentViewModel.loadSitNearbyJob(employee: EmployeeListModel) {
  employeesState.value = employeesState.requireValue().copy(type = ScheduleKind.LOADING_SIT_NEARBY)

  val locationId = officeLocationManager.currentLocationId()
      ?: error("No location ID available when attempting to load employee desk.")

  val interval = featureConfigManager.run {
    if (isRoomPickerEnabled()) {
      // The interval is based on the reservation date held in the state, not on today.
      val intervalDate = employeesState.requireValue().reservationDate
      // takeIf drops the computed interval when booking history is off, which leads to the
      // empty-list path below.
      envoyAccountConfig.nearbyInterval(selectedInterval = null, intervalDate = intervalDate)
          .takeIf { isBookingHistoryEnabled() }
    } else {
      null
    }
  }

  // Skip the desk lookup when there is no interval or today's interval has already ended
  if (interval == null || DateHelpers.isToday(interval.date) && interval.endDate <= Date()) {
    onEmployeeSelected(employee, emptyList())
    return
  }


  // Queries reservations from the interval start to its end date for this employee's id at the
  // current location.
  networkRepository.fetchDateRange(interval.start, interval.endDate,
      employee.employee.id.toString(), locationId).run {
    when (this) {
      is EnvoyResponse.Success -> {
        val desks = requiredResponse.employeeDesks.desks.map {
          Reservation(it.reservationFragment)
        }
        // The interval's date is passed to activeSorted along with the wrapped desks.
        onEmployeeSelected(employee, Reservation.activeSorted(desks, interval.date))
      }

      is EnvoyResponse.ErrorResponse -> {
        Timber.e("Failed to fetch desk due to server error: $statusCode.")
        onEmployeeSelected(employee, emptyList())
      }

      is EnvoyResponse.NetworkError -> {
        Timber.e("Failed to fetch desk due to unavailable network.")
        onEmployeeSelected(employee, emptyList())
      }
    }
  }
}
