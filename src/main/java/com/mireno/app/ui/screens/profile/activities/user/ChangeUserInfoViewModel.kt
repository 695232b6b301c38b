/*
 * Holds the change-user-info state in LiveData and runs UserInfoEvent intents one at a time.
 * handleIntent queues each intent on a channel from its own coroutine, and the loop started in
 * init calls handle on each one in arrival order. Handlers can push the state to ERROR through
 * setError or setDefaultError, and the activity shows that state as a dialog.
 */
package com.mireno.app.ui.screens.profile.activities.user

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import app.core.PhoneRegionResolver
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.card.StateError
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import api.repository.EnvoyApiRepository
import app.profile.userinfo.ChangeUserInfoState
import app.profile.userinfo.ChangeUserInfoType
import app.profile.userinfo.UserInfoEvent

@HiltViewModel
@StabilityInferred(parameters = 0)
class ChangeUserInfoViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    val phoneNumberValidator: PhoneRegionResolver,
    val networkRepository: EnvoyApiRepository
): ViewModel(){

    val state: MutableLiveData<ChangeUserInfoState> by lazy {
        MutableLiveData(ChangeUserInfoState())
    }

    private val events by lazy {
        // The channel has no buffer, so send waits until the loop takes the intent; that is why
        // handleIntent launches a coroutine for each send.
        Channel<UserInfoEvent>()
    }

    init {
        // Processes the queued intents one after another
        viewModelScope.launch {
            for (intent in events) {
                intent.handle(this@ChangeUserInfoViewModel)
            }
        }
    }

    fun handleIntent(intent: UserInfoEvent) {
        viewModelScope.launch {
            events.send(intent)
        }
    }

    /**
     * Uses the phone-number title and message whatever the request key is.
     */
    fun setDefaultError() {
        setError(StateError(
            titleResId = R.string.change_phone_number,
            messageResId = R.string.error_changing_phone_number
        ))
    }

    fun setError(error: StateError) {
        with(state) {
            // requireValue is safe to call here because the state starts with a non-null
            // ChangeUserInfoState.
            value = requireValue().copy(
                type = ChangeUserInfoType.ERROR,
                error = error,
            )
        }
    }
}
