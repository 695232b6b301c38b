/*
 * Asks the auth API whether an email needs SSO and turns the answer into email screen state. The
 * state goes to LOADING first, then becomes a signup or SSO dialog, falls through to email
 * submission, or becomes an error whose retry reruns this check.
 */
package onboarding.email

import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.onboarding2.Destination
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch

suspend fun EmailViewModel.checkSsoStatus(email: String) {
    // Update state
    state.value = state.requireValue().copy(type = EmailStateType.LOADING)
    // Blank input throws IllegalStateException here, after the state is already LOADING.
    check(!email.isBlank()) {
        "Email address input was blank when attempting to determine SSO status."
    }
    when (val response = authTokenRepository.api.checkSSOStatus(email)) {
        is EnvoyResponse.Success -> {
            val safeResponse = response.requiredResponse
            // An unknown user gets the dialog routed to signup, with no organization.
            if (!safeResponse.userExists) {
                state.value = state.requireValue().copy(
                    type = EmailStateType.DIALOG_DISPLAYED,
                    email = email,
                    organizationId = null,
                    destination = Destination.SIGNUP,
                )
            } else if (safeResponse.organizationId != null && safeResponse.samlEnabled && safeResponse.samlRequired) {
                // SSO is chosen only with an organization id and SAML both enabled and required;
                // any other existing user goes on to submission.
                state.value = state.requireValue().copy(
                    type = EmailStateType.DIALOG_DISPLAYED,
                    email = email,
                    organizationId = safeResponse.organizationId,
                    destination = Destination.SSO,
                )
            } else {
                // Submission runs in its own coroutine, so this function returns before it
                // finishes and the state stays LOADING until it does.
                viewModelScope.launch {
                    submitEmailAddress(email)
                }
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            analytics.sendTrackEvent("Email Step - SSO Error Occurred", Pair("screen", "register_email"), Pair("email", email))
            // Index 0 makes the retry rerun this SSO check for the same email.
            setError(
                StateError(
                    R.string.load_rooms_continuation_error_2,
                    R.string.thread_capture_lambda_content,
                    R.drawable.view_model_event_collector_state_error,
                    EmailClickListener(
                        this,
                        email,
                        0
                    )
                )
            )
        }
        is EnvoyResponse.NetworkError -> {
            setError(ErrorStateFactory.networkError(null))
        }
        else -> {}
    }
}
