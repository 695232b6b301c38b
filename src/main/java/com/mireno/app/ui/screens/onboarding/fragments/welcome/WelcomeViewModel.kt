/*
 * Keeps the welcome step's state in LiveData and updates it from intents. dispatch emits each
 * intent into the effects flow. The collector started in init maps skip, e-mail input and sign-in
 * intents to new states that WelcomeFragment observes, and other intents leave the state as it is.
 * Errors bypass the flow: showError and updateError set an ERROR state directly.
 */
package com.mireno.app.ui.screens.onboarding.fragments.welcome

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthTokenRepository
import com.mireno.app.R
import com.mireno.network.models.ApiEnvironment
import app.card.StateError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.preferences.AppPreferences
import api.repository.EnvoyApiRepository
import app.analytics2.AnalyticsTracker
import app.onboarding.welcome.CheckEmailAddressInputIntent
import app.onboarding.welcome.MessageKind
import app.onboarding.welcome.WelcomeClickHandler
import app.onboarding.welcome.WelcomeIntent
import app.onboarding.welcome.WelcomeState

@HiltViewModel
class WelcomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    val analytics: AnalyticsTracker,
    private val environment: ApiEnvironment,
    private val envoyPreferences: AppPreferences,
    networkRepository: EnvoyApiRepository,
    val authTokenRepository: AuthTokenRepository
) : ViewModel() {

    /**
     * Starts at BASE with inputValid false, so the address counts as invalid until the first input
     * check.
     */
    val state: MutableLiveData<WelcomeState> by lazy {
        MutableLiveData(
            WelcomeState(
                type = MessageKind.BASE,
                inputValid = false
            )
        )
    }

    internal val effects by lazy {
        MutableSharedFlow<WelcomeIntent>()
    }

    init {
        // Subscribe to new intents
        viewModelScope.launch {
            effects.collect { intent ->
                when (intent) {
                    is SkipIntent -> {
                        // Only the type changes; copy carries email and inputValid over.
                        state.value = state.value?.copy(
                            type = MessageKind.SKIP_WAITLIST_CREATE
                        )
                    }
                    is CheckEmailAddressInputIntent -> {
                        // The typed text is kept; Next is enabled only for a well-formed address.
                        state.value = state.value?.copy(
                            email = intent.textInput,
                            inputValid = Patterns.EMAIL_ADDRESS.matcher(intent.textInput.trim()).matches()
                        )
                    }
                    is SignMeInIntent -> {
                        // Sets USER_LOGGED_IN with the address, which the fragment turns into a
                        // UserLoginEvent.
                        state.value = state.value?.copy(
                            type = MessageKind.USER_LOGGED_IN,
                            email = intent.email
                        )
                    }
                    else -> { }
                }
            }
        }
        // Runs once per view model, not on each view recreation, since the view model outlives
        // configuration changes.
        analytics.setCurrentScreen("register_email")
    }

    fun showError(e: WelcomeClickHandler) {
        // Wraps the handler in a generic "oops / something went wrong" error with the
        // network-error icon.
        updateError(StateError(R.string.oops, R.string.something_went_wrong, R.drawable.ic_network_error, e))
    }

    fun updateError(error: StateError) {
        // Only type and error change, so the typed email and its validity survive an error.
        state.value = state.requireValue().copy(
            type = MessageKind.ERROR,
            error = error
        )
    }

    fun dispatch(intent: WelcomeIntent) {
        viewModelScope.launch {
            effects.emit(intent)
        }
    }

}
