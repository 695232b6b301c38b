/*
 * Holds the email step's state as LiveData and runs the onboarding email logic in viewModelScope,
 * with a collector coroutine started at creation and one sender coroutine for each submitted
 * event. Errors replace the state's type and error while keeping the rest of it.
 */
package com.mireno.app.ui.screens.onboarding.fragments.email

import app.analytics2.AnalyticsTracker as Analytics
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.accounts.result.UserManager
import app.core4.requireValue
import auth.AuthTokenRepository
import com.mireno.app.R
import com.mireno.network.models.ApiEnvironment
import dagger.hilt.android.lifecycle.HiltViewModel
import app.card.StateError
import javax.inject.Inject
import kotlinx.coroutines.launch
import onboarding.email.EmailEvent
import onboarding.email.EmailState
import onboarding.email.EmailStateType as ItemKind
import onboarding.email.eventSenderCoroutine
import onboarding.email.stateCollectorCoroutine

@HiltViewModel
class EmailViewModel @Inject constructor(
    val analytics: Analytics,
    val environment: ApiEnvironment,
    val userManager: UserManager,
    val authTokenRepository: AuthTokenRepository,
) : ViewModel() {
    val state: MutableLiveData<EmailState> by lazy { MutableLiveData<EmailState>() }
    val events by lazy { MutableLiveData<Unit>() }

    /**
     * Runs once per view model, which outlives configuration changes, so the screen is logged to
     * analytics once rather than on each rotation.
     */
    init {
        viewModelScope.launch {
            stateCollectorCoroutine()
        }
        analytics.setCurrentScreen("register_email")
    }

    /**
     * A null retry gives an offline error with no action.
     */
    fun showError(retry: ((View) -> Unit)?) {
        setError(
            StateError(
                titleResId = R.string.offline_error_title,
                messageResId = R.string.offline_error_message,
                iconResId = R.drawable.ic_cloud_off_80dp,
                action = retry,
            )
        )
    }

    /**
     * copy keeps every other field of the current state, and only type and error change.
     */
    fun setError(error: StateError) {
        state.value = state.requireValue()
            .copy(type = ItemKind.ERROR, error = error)
    }

    fun submit(event: EmailEvent) {
        viewModelScope.launch {
            eventSenderCoroutine(event)
        }
    }

    /** Same as [submit]: handles [event] in the view model's scope. */
    fun dispatch(event: EmailEvent) = submit(event)

}
