package onboarding.password

import android.util.Patterns
import app.card.StateError
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.api.bodies.OAuthTokenRegistrationBody
import com.mireno.app.ui.screens.onboarding.fragments.password.InitArgumentsIntent
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordFragment
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordState
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel
import com.mireno.data.authtoken.models.OAuthTokenRegistrationQuery
import com.mireno.services.core.responses.EnvoyResponse
import i3.CheckInputIntent
import i3.PasswordIntent
import i3.SubmitCredentialsIntent
import timber.log.Timber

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

/**
 * Signs in with the OAuth password grant; the tokens then complete the login
 * ([PasswordViewModel.onTokenReceived]). A rejected password shows the wrong-password error.
 */
suspend fun PasswordViewModel.registerOAuthTokenCoroutine(email: String, password: String) {
    state.value = state.requireValue().copy(type = PasswordType.LOADING)
    // OAuth 2 separates the scopes by spaces.
    val query = OAuthTokenRegistrationQuery("password", "first_party token.refresh public").getQueryMap()
    when (val response = authTokenRepository.api.registerOAuthToken(query, OAuthTokenRegistrationBody(email, password))) {
        is EnvoyResponse.Success -> onTokenReceived(response.requiredResponse, email)
        is EnvoyResponse.ErrorResponse -> {
            if (response.statusCode != 404) {
                Timber.e("Unexpected ${response.statusCode} on registerOAuthToken: $email")
            } else {
                analytics.sendTrackEvent("Password Step - Password Entry", "screen" to "password")
            }
            setError(StateError(R.string.login_wrong_password))
        }
        is EnvoyResponse.NetworkError -> setError(
            ErrorStateFactory.networkError { signIn(email, password) }
        )
    }
}
