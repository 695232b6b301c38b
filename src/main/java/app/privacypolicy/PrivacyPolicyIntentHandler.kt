/*
 * Turns each privacy-policy intent into a new state on the view model's liveState, copying the
 * current value so the other fields are kept. Only the accept path uses the network. It shows the
 * spinner, sends the mutation through the view model's network repository and, on success, stores
 * the accepted status on the session's user before the state signals the dialog to close.
 */
package app.privacypolicy

import app.account.SessionManager2
import app.core4.requireValue
import app.graphql.AcceptPrivacyPolicyMutation
import app.models.convert.ErrorStateFactory
import app.user.model.PrivacyPolicyStatus
import com.mireno.app.ui.screens.home.dialogs.privacy.PrivacyPolicyViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.flow.FlowCollector
import policies.PrivacyPolicyIntent

/**
 * Handles the privacy-policy screen's intents in order: the arguments show the policy of that
 * type, accepting sends the acceptance (the signed-in user then holds the accepted status and the
 * screen closes) and the link opens the policy page.
 */
class PrivacyPolicyIntentHandler(private val viewModel: PrivacyPolicyViewModel) : FlowCollector<PrivacyPolicyIntent> {

    override suspend fun emit(value: PrivacyPolicyIntent) {
        val state = viewModel.liveState
        // Intents not matched here fall to else and leave the state unchanged.
        when (value) {
            is InitArgumentsIntent ->
                state.value = state.requireValue().copy(type = EmployeeRefType.POLICY, privacyPolicyType = value.privacyPolicyEnumType)
            PrivacyPolicyEvent.Accept -> {
                // LOADING is set before the suspending request so the spinner shows while it runs.
                state.value = state.requireValue().copy(type = EmployeeRefType.LOADING)
                val repository = viewModel.networkRepository
                when (val response = repository.request(repository.client.mutation(AcceptPrivacyPolicyMutation()), true)) {
                    is EnvoyResponse.Success -> if (response.requiredResponse.acceptPrivacyPolicy.success) {
                        // userManager must be a SessionManager2 at runtime, or this cast throws
                        // ClassCastException.
                        val sessionManager = viewModel.userManager as SessionManager2
                        sessionManager.setCurrentUser(sessionManager.requireUser().copy(acceptedPrivacyPolicy = PrivacyPolicyStatus.accepted))
                        // The user is stored before the state turns ACCEPTED, so the dialog closes
                        // only after the accepted status is on the session.
                        state.value = state.requireValue().copy(type = EmployeeRefType.ACCEPTED_PRIVACY_POLICY)
                    } else {
                        viewModel.postError(ErrorStateFactory.genericError())
                    }
                    is EnvoyResponse.NetworkError -> viewModel.postError(ErrorStateFactory.networkError())
                    else -> viewModel.postError(ErrorStateFactory.genericError())
                }
            }
            PrivacyPolicyEvent.Default -> state.value = state.requireValue().copy(type = EmployeeRefType.OPEN_URL)
            else -> Unit
        }
    }
}
