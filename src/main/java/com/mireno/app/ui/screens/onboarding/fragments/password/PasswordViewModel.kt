/*
 * Drives the password sign-in screen. Intents from the fragment go through handleIntent and the
 * sign-in button through signIn, each in its own viewModelScope coroutine, while a collector
 * started at creation feeds the shared state LiveData. A received token is handed to the account
 * manager to finish login, and success marks the state AUTHENTICATED for the fragment to navigate
 * on.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import app.analytics2.AnalyticsTracker as Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import auth.AuthTokenRepository
import com.mireno.data.core.models.TokenResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import app.card.StateError
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.account.EnvoyAccountManager as LoginHandler
import login.completeLogin
import login.LoginMethod
import i3.PasswordIntent
import onboarding.password.PasswordType
import onboarding.password.passwordStateCollector
import i3.registerOAuthToken as registerOAuthTokenCoroutine
import onboarding.password.sendCredentialsCoroutine

@HiltViewModel
class PasswordViewModel @Inject constructor(
    val authTokenRepository: AuthTokenRepository,
    val analytics: Analytics,
    val loginHandler: LoginHandler,
) : ViewModel() {
    val state: MutableLiveData<PasswordState> by lazy { MutableLiveData<PasswordState>() }
    val events by lazy { MutableLiveData<Unit>() }

    init {
        viewModelScope.launch { passwordStateCollector() }
    }

    // Completes the login with the received token; a retry reuses the same response and email
    fun onTokenReceived(response: TokenResponse, email: String) {
        // The AUTHENTICATED copy keeps mode and the other fields, and the fragment reads mode to
        // choose between restarting onboarding and navigating.
        loginHandler.completeLogin(
            viewModelScope,
            LoginMethod.PASSWORD,
            response,
            email = email,
            onSuccess = { state.value = state.requireValue().copy(type = PasswordType.AUTHENTICATED) },
            onFailure = {},
            onRetry = { onTokenReceived(response, email) },
        )
    }

    fun setError(error: StateError) {
        state.value = state.requireValue()
            .copy(type = PasswordType.ERROR, error = error)
    }

    /**
     * The returned Job lets a caller cancel or await the sign-in, and the fragment ignores it.
     */
    fun signIn(
        email: String,
        password: String,
    ): Job {
        return viewModelScope.launch { registerOAuthTokenCoroutine(email, password) }
    }

    /**
     * Both the startup arguments and every edit's credentials arrive here.
     */
    fun handleIntent(intent: PasswordIntent) {
        viewModelScope.launch { sendCredentialsCoroutine(intent) }
    }
}
