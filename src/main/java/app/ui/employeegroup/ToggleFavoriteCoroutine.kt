/*
 * Flips an employee's favorite flag through the network repository and reports the result in
 * uiState. The current flag chooses both the request and the pair of strings used afterwards.
 * Success sets FAVORITE_TOGGLED with the success message. Error responses show a StateError with
 * the matching title, and network failures show the standard network error.
 */
package app.ui.employeegroup

import androidx.annotation.StringRes
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeegroup.EmployeeGroupDetailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal suspend fun EmployeeGroupDetailViewModel.toggleFavoriteCoroutine(
    employee: EmployeeListModel,
) {
    // Analytics gets the new value, the negation of the current flag, before the request runs, so
    // failed attempts are recorded too.
    analytics.trackEmployeeFavorite("directory", !employee.employee.favorite)
    val currentFavoriteState = employee.employee.favorite
    val id = employee.employee.id.toString()
    // The current flag picks the request: true takes fetchByKey (remove), false takes deleteRecord (create).
    val result =
        if (currentFavoriteState) networkRepository.fetchByKey(id) else networkRepository.deleteRecord(
            id)

    // Each val is assigned once in the branches below; title is used only on error, toast only on
    // success.
    @StringRes val title: Int
    val toast: Int

    if (currentFavoriteState) {
        title = R.string.fragment_employee_group_error_removing_favorite_title
        toast = R.string.fragment_employee_groups_removed_favorite
    } else {
        title = R.string.fragment_employee_group_error_adding_favorite_title
        toast = R.string.fragment_employee_groups_added_favorite

    }

    when (result) {
        is EnvoyResponse.Success -> {
            uiState.value = uiState.requireValue().copy(
                type = SelectionKind.FAVORITE_TOGGLED,
                employee = employee,
                titleResId = toast)
        }

        is EnvoyResponse.ErrorResponse -> {
            showError(StateError(R.string.error,
                title,
                R.drawable.ic_baseline_signal_cellular_connected_no_internet_4_bar_24))
            Timber.e("Failed to edit favorite.")
        }

        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError(null))
            Timber.e("Failed to edit favorite due to network error.")
        }
    }
}
