/*
 * Fetches data for a flow ID and date on behalf of the current user and branches on the response
 * kind. Only a success runs the callback. A server error shows a fixed card-load error, and a
 * network error shows the shared network-error state with no retry action.
 */
package app.card.actions

import app.models.convert.ErrorStateFactory
import app.card.StateError
import com.mireno.app.R
import com.mireno.app.ui.screens.home.activities.card.CardViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date

class LoadAndRunAction(
    private val viewModel: CardViewModel,
    private val flowId: String,
    private val date: Date,
    private val callback: () -> Unit) {
    suspend operator fun invoke() = with(viewModel) {
        // The user is required before the request because the user's full name is sent with it.
        val user = userManager.requireUser()
        when (val response = networkRepository.fetchWithDate(flowId, date, user.fullName)) {
            is EnvoyResponse.Success<*> -> callback()
            is EnvoyResponse.ErrorResponse<*> -> showError(StateError(
                titleResId = R.string.generic_unexpected_error_title,
                messageResId = R.string.item_delivery_card_load_error
            ))
            is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
        }
    }
}
