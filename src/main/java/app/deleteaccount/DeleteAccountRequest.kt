/*
 * Sends the account deactivation mutation through the view model's network repository and turns
 * the outcome into UI changes. When the server reports success, it tracks "Logged Out", resets the
 * analytics user, logs out, and then marks the state ACCOUNT_DELETED. A false success flag or an
 * error response shows a generic error, and a network failure shows a network error.
 */
package app.deleteaccount

import com.apollographql.apollo3.ApolloCall
import app.core4.LiveDataUtils
import app.graphql.DeactivateUserAccountData
import app.graphql.DeactivateUserAccountMutation
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel
import com.mireno.services.core.responses.EnvoyResponse
import app.ui.events.sendTrackEventPairs

class DeleteAccountRequest(
    private val viewModel: DeleteAccountViewModel
) {

    suspend fun execute() {
        val apolloClient = viewModel.networkRepository
        val mutation = DeactivateUserAccountMutation()
        val client = apolloClient.client
        val response = apolloClient.request(
            client.mutation(mutation), true
        )
        when (response) {
            is EnvoyResponse.Success -> {
                // Assumes a Success response always carries DeactivateUserAccountData; any other
                // payload would throw a ClassCastException here.
                val success = response.requiredResponse as DeactivateUserAccountData
                if (success.deactivateUserAccount.success) {
                    viewModel.analytics.sendTrackEventPairs("Logged Out")
                    viewModel.analytics.resetUser()
                    viewModel.userManager.logout()
                    // copy keeps the current privacyPolicyUrl and error and changes only the type;
                    // requireValue expects the LiveData to already hold a state.
                    viewModel.getUiState().value = LiveDataUtils.requireValue(
                        viewModel.getUiState()
                    ).copy(type = DeleteAccountType.ACCOUNT_DELETED)
                } else {
                    viewModel.showError(ErrorStateFactory.genericError(null))
                }
            }
            is EnvoyResponse.ErrorResponse -> viewModel.showError(ErrorStateFactory.genericError(null))
            is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(null))
        }
    }
}
