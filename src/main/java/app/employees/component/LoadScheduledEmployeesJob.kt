/*
 * Loads the first page of scheduled employees for a date at the current office location and stores
 * it in the employees state. On success the scheduled employees are converted to list models and
 * copied into the current state value with the loaded kind and the requested date. A server error
 * shows an error whose action reloads the same date through loadEmployees. A network failure shows
 * the shared network error.
 */
package app.employees.component

import app.card.StateError
import app.core4.requireValue
import app.models.convert.toEmployeeListModels
import app.graphql.ScheduledEmployee
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber
import java.util.Date

internal suspend fun EmployeesComponentViewModel.loadScheduledEmployeesJob(date: Date) {
  // With no current location, error() throws IllegalStateException and no request is sent.
  val locationId = officeLocationManager.currentLocationId()
      ?: error("No location ID provided when loading employee list.")

  // The arguments are given by position: page 1, five per page, an empty filter, true, an empty
  // list and false.
  networkRepository.fetchVisitorsPage(
      locationId, date, "", 1, 5,
      true, emptyList(), false
  ).run {
    when (this) {
      is EnvoyResponse.Success -> {
        // The cast requires the response's list to actually be an ArrayList. Any other list type
        // throws ClassCastException here before the state changes.
        val disposables = (requiredResponse.scheduledEmployees.scheduledEmployees as ArrayList<ScheduledEmployee>).toEmployeeListModels()
        employeesState.value = employeesState.requireValue().copy(
          type = ScheduleKind.SCHEDULED_EMPLOYEES_LOADED,
          scheduledEmployeeList = disposables,
          scheduledEmployeeDate = date
        )
      }

      is EnvoyResponse.ErrorResponse -> {
        // The retry lambda captures the same date, so pressing it repeats this exact day's load.
        showError(
            StateError(
                titleResId = R.string.generic_error_title,
                messageResId = R.string.error_retrieving_employees,
                iconResId = R.drawable.ic_popup_error_icon,
                action = { loadEmployees(date) }
            )
        )
        Timber.e("Failed to load scheduled employees due to server error: $statusCode.")
      }

      is EnvoyResponse.NetworkError -> {
        showError(ErrorStateFactory.networkError(null))
        Timber.e("Failed to load scheduled employees due to unavailable network.")
      }
    }
  }
}
