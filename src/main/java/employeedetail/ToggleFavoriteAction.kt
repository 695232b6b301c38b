/*
 * Flips the favorite status of the employee in the UI state. It records analytics, calls the
 * delete or add endpoint according to the current status, and on success toggles the local
 * employee and sets state type TOGGLE_FAVORITE with a message matching the direction. An error
 * response shows a StateError whose message also matches the direction; a network error shows a
 * generic network error.
 */
package employeedetail

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

class ToggleFavoriteAction(private val viewModel: EmployeeDetailViewModel) {

    suspend fun invoke() {
        val employee = viewModel.uiState.requireValue().requireEmployee

        // Analytics gets the status the employee would have after the toggle and is sent before
        // the request, so it is recorded even when the request fails.
        viewModel.analytics.trackEmployeeFavorite(
            "employee_details",
            !employee.favorite
        )

        // Update the employee's favorite status.
        val employeeFavoriteId = employee.id.toString()
        // Captured once before the request, so the call, the error message and the success message
        // all follow the same direction; true selects delete and its messages.
        val isEmployeeFavorite = employee.favorite
        val employeeFavoriteResponse = if (isEmployeeFavorite) {
            viewModel.networkRepository.deleteEmployeeFavorite(employeeFavoriteId)
        } else {
            viewModel.networkRepository.addEmployeeFavorite(employeeFavoriteId)
        }

        val errorTitleId = R.string.generic_error_header
        val errorMessageId = if (isEmployeeFavorite) {
            R.string.delete_employee_favorite_error_message
        } else {
            R.string.add_employee_favorite_error_message
        }
        val messageId = if (isEmployeeFavorite) {
            R.string.delete_employee_favorite_message
        } else {
            R.string.add_employee_favorite_message
        }

        val errorIcon = R.drawable.generic_error

        if (employeeFavoriteResponse is EnvoyResponse.Success) {

            // Refresh local data.
            viewModel.uiState.requireValue().requireEmployee.apply {
                this.toggleFavorite()
            }

            // Update the state to show the favorite message.
            viewModel.uiState.value = viewModel.uiState.requireValue().copy(
                type = EmployeeDetailStateType.TOGGLE_FAVORITE,
                messageResId = messageId
            )

        } else if (employeeFavoriteResponse is EnvoyResponse.ErrorResponse) {

            viewModel.showError(
                StateError(
                    errorTitleId,
                    errorMessageId,
                    errorIcon
                )
            )
            Timber.e("Failed to edit favorite.")

        } else if (employeeFavoriteResponse is EnvoyResponse.NetworkError) {

            viewModel.showError(
                ErrorStateFactory.networkError(null)
            )
            // Response types other than the three handled here leave the state unchanged.
            Timber.e("Failed to edit favorite due to network error.")
        }
    }
}
