/*
 * Flips an employee's favorite flag on the server and reports the outcome through the employees
 * state or an error. The current flag chooses the request: already favorite removes the record,
 * otherwise the favorite is added. Each request is paired with a failure message and a success
 * title, which the response handling then reads.
 */
package app.employees.component

import app.card.ErrorType
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.home.components.employees.EmployeesComponentViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun EmployeesComponentViewModel.toggleFavoriteJob(employee: EmployeeListModel) {
  // The tracked value is the flag after the toggle, so a current favorite reports false.
  analytics.trackEmployeeFavorite("home", !employee.employee.favorite)
  employee.employee.favorite.let {
    it to employee.employee.id.toString()
  }.run {
    if (first) {
      // The pair holds the failure message first and the success title second, for example removal
      // failed and removed.
      networkRepository.deleteRecord(second) to Pair(R.string.favorite_removal_failed, R.string.removed_favorite)
    } else {
      networkRepository.fetchByKey(second) to Pair(R.string.favorite_add_failed, R.string.added_favorite)
    }
  }.run {
    when (val response = first) {
      is EnvoyResponse.Success -> {
        // The employee model is stored exactly as it was passed in, so its favorite field still
        // holds the value from before the toggle.
        employeesState.value = employeesState.requireValue().copy(
          type = ScheduleKind.TOGGLE_FAVORITE,
          employeeListModel = employee,
          titleResId = second.second
        )
      }

      is EnvoyResponse.ErrorResponse -> {
        showError(
            StateError(
                holderId = R.string.generic_error_title,
                messageId = second.first,
                icon = R.drawable.ic_popup_error_icon,
                errorType = ErrorType.GENERIC
            )
        )
        Timber.e("Failed to edit favorite.")
      }
      is EnvoyResponse.NetworkError -> {
        showError(ErrorStateFactory.networkError(null))
        Timber.e("Failed to edit favorite due to network error.")
      }
    }
  }
}
