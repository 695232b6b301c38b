package onboarding.email

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.onboarding2.Destination
import com.mireno.app.R
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.launch

/**
 * Gives the screen its first state (BASE, empty address, no destination) if it has none yet, so
 * every later step can copy it. The events themselves go straight to [eventSenderCoroutine].
 */
fun EmailViewModel.stateCollectorCoroutine() {
    if (state.value == null) {
        state.value = EmailState(EmailStateType.BASE, "", false, null, null, Destination.NONE, null)
    }
}

/** Handles one event of the e-mail screen; runs on the main thread (viewModelScope). */
suspend fun EmailViewModel.eventSenderCoroutine(event: EmailEvent) {
    when (event) {
        is CheckEmailAddressInputIntent -> state.value = state.requireValue().copy(
            type = EmailStateType.INPUT_CHECKED,
            email = event.textInput,
            inputValid = Patterns.EMAIL_ADDRESS.matcher(event.textInput).matches()
        )
        is NextButtonClickIntent -> checkSsoStatus(event.emailAddress)
        is CreateSSOUrlIntent -> state.value = state.requireValue().copy(
            type = EmailStateType.SSO,
            organizationId = event.organizationId,
            ssoUrl = environment.buildSSOBaseUrl(event.organizationId)
        )
        // The dialog was answered: go where it pointed.
        is DisplayedDialogIntent -> state.value = state.requireValue().copy(
            type = EmailStateType.NAVIGATE,
            email = event.emailAddress,
            destination = event.destination
        )
        is EmailToggleIntent -> if (event.sendToLogin) {
            submitEmailAddress(state.requireValue().email)
        } else {
            state.value = state.requireValue().copy(type = EmailStateType.NAVIGATE, destination = Destination.SIGNUP)
        }
    }
}

/**
 * Asks the server how [email] signs in: an unknown user is offered sign-up, an organization that
 * requires SAML is offered SSO, anyone else gets the sign-in e-mail and goes on to the
 * confirmation step.
 */
internal suspend fun EmailViewModel.checkSsoStatus(email: String) {
    state.value = state.requireValue().copy(type = EmailStateType.LOADING)
    check(email.isNotBlank()) { "Email address input was blank when attempting to determine SSO status." }
    when (val response = authTokenRepository.api.checkSSOStatus(email)) {
        is EnvoyResponse.Success -> {
            val status = response.requiredResponse
            if (!status.userExists) {
                state.value = state.requireValue().copy(
                    type = EmailStateType.DIALOG_DISPLAYED, email = email,
                    organizationId = null, destination = Destination.SIGNUP
                )
            } else if (status.organizationId != null && status.samlEnabled && status.samlRequired) {
                state.value = state.requireValue().copy(
                    type = EmailStateType.DIALOG_DISPLAYED, email = email,
                    organizationId = status.organizationId, destination = Destination.SSO
                )
            } else {
                submitEmailAddress(email)
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            analytics.sendTrackEvent("Email Step - SSO Error Occurred", "screen" to "register_email", "email" to email)
            setError(
                StateError(
                    titleResId = R.string.title_error_oops,
                    messageResId = R.string.alert_generic_messsage,
                    iconResId = R.drawable.ic_error,
                    action = { viewModelScope.launch { checkSsoStatus(email) } }
                )
            )
        }
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError())
    }
}

/** Sends the sign-in e-mail; on success the screen moves on to the confirmation step. */
internal suspend fun EmailViewModel.submitEmailAddress(email: String) {
    when (authTokenRepository.submitEmail(email)) {
        is EnvoyResponse.Success -> state.value = state.requireValue().copy(
            type = EmailStateType.NAVIGATE, email = email, destination = Destination.CONFIRMATION
        )
        is EnvoyResponse.ErrorResponse -> showError { viewModelScope.launch { submitEmailAddress(email) } }
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError())
    }
}
