/*
 * Flips an employee's favorite flag on the server and, on success, in the desk sheet state;
 * failures are shown as errors through the view model. The choice of request and of error message
 * both depend on the flag as read before the call.
 */
package app.desk.sheet

import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

/**
 * Handles favorite status toggle for an employee.
 * Sends appropriate network request and updates local state on success.
 */
suspend fun toggleFavorite(deskSheetViewModel: DeskSheetViewModel, employee: Employee) {
    // Analytics records the target value, the negation of the current flag, and is sent before the
    // request whatever its outcome.
    deskSheetViewModel.analytics.trackEmployeeFavorite("map", !employee.favorite)

    val isFavorite = employee.favorite
    val response: EnvoyResponse<*> = if (isFavorite) {
        deskSheetViewModel.networkRepository.fetchByKey(employee.id.toString())
    } else {
        deskSheetViewModel.networkRepository.deleteRecord(employee.id.toString())
    }

    // A currently favorited employee gets error_favorite on failure, any other gets
    // error_unfavorite.
    val errorMessageId = if (isFavorite) R.string.error_favorite else R.string.error_unfavorite

    when (response) {
        is EnvoyResponse.Success<*> -> {
            // apply runs toggleFavorite on the same employee instance it then puts into the copied
            // state, so the instance passed in carries the new flag as well.
            deskSheetViewModel.deskState.value =
                requireValue(deskSheetViewModel.deskState).copy(
                        type = DeskSheetAction.FAVORITE_TOGGLED,
                        employee = employee.apply { toggleFavorite() }
                )
        }
        is EnvoyResponse.ErrorResponse -> {
            deskSheetViewModel.showError(
                StateError(
                    titleId = R.string.str_uh_oh,
                    messageId = errorMessageId,
                    icon = R.drawable.ic_favorites
                )
            )
            Timber.e("Failed to edit favorite.")
        }
        is EnvoyResponse.NetworkError<*> -> {
            deskSheetViewModel.showError(ErrorStateFactory.networkError(null))
            Timber.e("Failed to edit favorite due to network error.")
        }
    }
}
