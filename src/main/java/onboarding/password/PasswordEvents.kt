package onboarding.password

import android.util.Patterns
import app.core4.requireValue
import com.mireno.app.ui.screens.onboarding.fragments.password.InitArgumentsIntent
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordState
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel
import i3.CheckInputIntent
import i3.PasswordIntent
import i3.SubmitCredentialsIntent

/**
 * Gives the screen its first state (IDLE, onboarding mode) if the fragment has not set one yet;
 * the intents themselves go straight to [sendCredentialsCoroutine].
 */
fun PasswordViewModel.passwordStateCollector() {
    if (state.value == null) {
        state.value = PasswordState(PasswordType.IDLE, PasswordFragment.Mode.ONBOARDING, false, null)
    }
}

/** Handles one intent of the password screen; runs on the main thread (viewModelScope). */
suspend fun PasswordViewModel.sendCredentialsCoroutine(intent: PasswordIntent) {
    when (intent) {
        // Both fields are sent on every edit; the sign-in itself goes through signIn.
        is CheckInputIntent -> checkInput(intent.emailAddress, intent.password)
        is SubmitCredentialsIntent -> checkInput(intent.emailAddress, intent.password)
        // The arguments give the screen its mode (DEBUG when the debug menu opened it); with both
        // credentials among them the sign-in starts at once.
        is InitArgumentsIntent -> {
            state.value = state.requireValue().copy(mode = intent.mode)
            if (intent.emailAddress != null && intent.password != null) signIn(intent.emailAddress, intent.password)
        }
    }
}

private fun PasswordViewModel.checkInput(email: String, password: String) {
    state.value = state.requireValue().copy(
        type = PasswordType.CHANGED,
        isInputValid = Patterns.EMAIL_ADDRESS.matcher(email).matches() && password.isNotBlank()
    )
}
