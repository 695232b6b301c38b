/*
 * Flips an employee's favorite flag through the repository and reports the outcome through the
 * view model. The analytics event records the new value, the negation of the current flag. A
 * non-favorite employee goes through deleteRecord and gets the "favored" messages; a favorite goes
 * through fetchByKey and gets the "unfavored" messages. On success the state is copied with type
 * FAVORITE_TOGGLED, the affected employee and the success title. Failures show an error and log
 * it.
 */
package app.ui.employees

import app.core4.LiveDataUtils.requireValue
import app.models.convert.ErrorStateFactory
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

class FavoriteToggler(private val viewModel: EmployeeListViewModel, private val employeeItem: EmployeeListModel) {
    suspend operator fun invoke() {
        // Tracking happens before the request, so the event is recorded even when the request
        // fails.
        viewModel.analytics.trackDirectoryFavorite("directory", !employeeItem.employee.favorite)
        val response: EnvoyResponse<*>
        val successMessageId: Int
        val errorMessageId: Int
        if (!employeeItem.employee.favorite) {
            response = viewModel.repository.deleteRecord(employeeItem.employee.id.toString())
            successMessageId = R.string.employee_list_item_favored
            errorMessageId = R.string.error_employee_list_item_favored
        } else {
            response = viewModel.repository.fetchByKey(employeeItem.employee.id.toString())
            successMessageId = R.string.employee_list_item_unfavored
            errorMessageId = R.string.error_employee_list_item_unfavored
        }
        when (response) {
            is EnvoyResponse.Success<*> -> viewModel.state()
                .setValue(viewModel.state()
                              .requireValue()
                              .copy(type = EmployeeListStateType.FAVORITE_TOGGLED,
                                    employee = employeeItem,
                                    titleResId = successMessageId))
            is EnvoyResponse.ErrorResponse<*> -> {
                // The title and message resources match the direction chosen above, so both error
                // texts follow the flag that was being flipped.
                viewModel.showError(StateError(titleResId = R.string.metric_failed_fetch,
                                               messageResId = errorMessageId,
                                               iconResId = R.drawable.feedback_icon_error))
                Timber.e("Failed to edit favorite.")
            }
            is EnvoyResponse.NetworkError -> {
                // A null listener is passed here, so the network error is shown without the retry
                // action that EmployeeLoader attaches.
                viewModel.showError(ErrorStateFactory.networkError(null))
                Timber.e("Failed to edit favorite due to network error.")
            }
        }
    }
}
