/*
 * Submits the email through the auth repository and maps the reply to screen state: success
 * navigates to confirmation, an error response shows an error with a retry that resubmits, and a
 * network failure sets the shared network error.
 */
package onboarding.email

import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.onboarding2.Destination
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel
import com.mireno.services.core.responses.EnvoyResponse

suspend fun EmailViewModel.submitEmailAddress(email: String) {
    when (val response = authTokenRepository.submitEmail(email)) {
        is EnvoyResponse.Success -> {
            state.value = state.requireValue().copy(
                type = EmailStateType.NAVIGATE,
                destination = Destination.CONFIRMATION,
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            // Index 1 makes the retry call submitEmailAddress again instead of the SSO check.
            showError(
                EmailClickListener(
                    this,
                    email,
                    1
                )
            )
        }
        is EnvoyResponse.NetworkError -> {
            setError(ErrorStateFactory.networkError(null))
        }
        else -> {}
    }
}
