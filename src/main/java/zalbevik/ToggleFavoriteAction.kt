/*
 * Toggles an employee's favorite status through the network repository and reports the result.
 * Success writes a TOGGLE_FAVORITE state with the employee and a title resource into uiState,
 * where the list-state observer updates the row and shows a snackbar; failures go to showError
 * with an error state.
 */
package zalbevik

import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory.networkError as networkErrorState
import timber.log.Timber

internal class ToggleFavoriteAction(
    private val viewModel: EmployeeSchedulePageViewModel,
    private val employee: EmployeeListModel
) {

    suspend operator fun invoke() {
        // Analytics records the flag the employee is moving to, which is the inverse of the
        // current one.
        viewModel.analytics.trackEmployeeFavorite(
            "schedule_details",
            !employee.employee.favorite
        )
        val favorite = employee.employee.favorite
        // The request and both message resources are chosen by the same current favorite flag.
        val response = if (!favorite) {
            viewModel.networkRepository.deleteRecord(employee.employee.id.toString())
        } else {
            viewModel.networkRepository.fetchByKey(employee.employee.id.toString())
        }
        val errorMessageResId = if (!favorite) R.string.toggle_favorite_action_error_message_res_id else R.string.toggle_favorite_action_error_message_res_id_2
        val successMessageResId = if (!favorite) R.string.desk_state_handler_message else R.string.desk_state_handler_message_2

        when (response) {
            is EnvoyResponse.Success -> {
                val uiStateValue = viewModel.uiState.requireValue()
                // Copying keeps the rest of the list state, such as the employee list, and changes
                // only the type, the employee and the title.
                viewModel.uiState.value = uiStateValue.copy(
                    type = EmployeeListLoadType.TOGGLE_FAVORITE,
                    employee = employee,
                    titleResId = successMessageResId
                )
            }

            is EnvoyResponse.ErrorResponse -> {
                // A server error response shows a titled error with the flag-specific message.
                viewModel.showError(
                    StateError(
                        titleResId = R.string.load_rooms_continuation_error_2,
                        messageResId = errorMessageResId,
                        iconResId = R.drawable.view_model_event_collector_state_error
                    )
                )
                Timber.e("Failed to edit favorite.")
            }

            is EnvoyResponse.NetworkError -> {
                viewModel.showError(networkErrorState(null))
                Timber.e("Failed to edit favorite due to network error.")
            }
        }
    }
}
