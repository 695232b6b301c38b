package onboarding.email

import android.util.Patterns
import app.core4.requireValue
import app.onboarding2.Destination
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel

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
