package zalbevik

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

    /**
     * Analytics get the value the flag is about to take (the inverse of the current one) and are
     * sent before the request, so they are recorded even if the request fails.
     */
    suspend operator fun invoke() {
        viewModel.analytics.trackEmployeeFavorite(
            "schedule_details",
            !employee.employee.favorite
        )
        val favorite = employee.employee.favorite
        // The request and both message ids are chosen from the flag as it was before the toggle.
        // An employee who is not yet a favorite goes through deleteRecord.
        val response = if (!favorite) {
            viewModel.networkRepository.deleteRecord(employee.employee.id.toString())
        } else {
            viewModel.networkRepository.fetchByKey(employee.employee.id.toString())
        }
        val errorMessageResId = if (!favorite) 2132017452 else 2132019032
        val successMessageResId = if (!favorite) 2132017453 else 2132019033

        when (response) {
            is EnvoyResponse.Success -> {
                // Type TOGGLE_FAVORITE must carry the employee, because the list state observer
                // throws when employee is null for that type.
                val uiStateValue = viewModel.uiState.requireValue()
                viewModel.uiState.value = uiStateValue.copy(
                    type = EmployeeListLoadType.TOGGLE_FAVORITE,
                    employee = employee,
                    titleResId = successMessageResId
                )
            }

            is EnvoyResponse.ErrorResponse -> {
                // Server errors get the favorite-specific message, while network failures below
                // get the generic network error state.
                viewModel.showError(
                    StateError(
                        titleResId = 2132017908,
                        messageResId = errorMessageResId,
                        iconResId = 2131231446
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
