/*
 * Sends the accept-privacy-policy mutation through the view model's repository. On a confirmed
 * acceptance it marks the session user as accepted and moves the state to ACCEPTED_PRIVACY_POLICY;
 * any other outcome emits an error state instead.
 */
package app.privacypolicy

import app.core4.LiveDataUtils
import app.graphql.AcceptPrivacyPolicyMutation
import app.models.convert.ErrorStateFactory
import app.user.model.PrivacyPolicyStatus
import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun PrivacyPolicyViewModel.acceptPolicy() {
    val response = repository.execute(
        repository.client.mutation(AcceptPrivacyPolicyMutation()),
        enforceRefetch = true
    )
    when (response) {
        is EnvoyResponse.Success -> {
            // A success response whose accepted flag is false is handled like a server error.
            if (response.requiredResponse.acceptPrivacyPolicy.accepted) {
                val user = sessionManager.requireUser().copy(
                    privacyPolicyStatus = PrivacyPolicyStatus.accepted
                )
                // The session copy of the user is updated before the view state changes.
                sessionManager.setCurrentUser(user)
                // Copying the current state changes only type, so url, privacyPolicyType and any
                // earlier error carry over.
                stateLiveData().setValue(
                    LiveDataUtils.requireValue(stateLiveData()).copy(
                        type = EmployeeRefType.ACCEPTED_PRIVACY_POLICY
                    )
                )
            } else {
                emit(ErrorStateFactory.genericError(null))
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            emit(ErrorStateFactory.genericError(null))
        }
        is EnvoyResponse.NetworkError -> {
            // Network failures get their own error state, separate from server-side errors.
            emit(ErrorStateFactory.networkError(null))
        }
    }
}
