/*
 * Asks the auth token repository to resend the verification email and maps the response onto the
 * confirmation view model. Success moves the state to EMAIL_RESENT. Server and network errors each
 * show an error whose action relaunches this same function, with the same address, in
 * viewModelScope.
 */
package app.deeplink

import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.confirmation.ConfirmationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch

suspend fun ConfirmationViewModel.resendEmailCoroutine(email: String) {
    when (val resp = authTokenRepository.resendVerificationEmail(email)) {
        is EnvoyResponse.Success -> {
            // copy keeps every other field of the current state and changes only the step type.
            state.value = state.requireValue().copy(type = ConfirmationStep.EMAIL_RESENT)
        }

        is EnvoyResponse.ErrorResponse -> {
            showError(
                StateError(
                    titleResId = R.string.title_server_error,
                    messageResId = R.string.message_server_error
                , action = { viewModelScope.launch { resendEmailCoroutine(email) } }))
        }

        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError { viewModelScope.launch { resendEmailCoroutine(email) } })
        }
    }
}
