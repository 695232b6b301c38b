/*
 * Turns DebugIntents into state changes. sendIntent queues intents on an unbounded channel, and
 * one coroutine started in init drains them in order. A LoginWithToken intent wraps the raw token
 * in a TokenResponse, sets status LOADING and saves it through the user manager on the IO
 * dispatcher. showError sets ERROR with the given string resource. The activity both reads and
 * writes the same mutable LiveData this class updates.
 */
package com.mireno.app.ui.screens.profile.activities.debug

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.api.responses.TokenResponse
import debugmenu.DebugIntent
import debugmenu.DebugState
import handlers.IntentHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.core4.requireValue
import api.repository.EnvoyApiRepository as NetworkRepository
import app.accounts.result.UserManager

class DebugMenuViewModel(
    private val networkRepository: NetworkRepository,
    private val userManager: UserManager
) : ViewModel(), IntentHandler {

    /**
     * UNLIMITED capacity means send never suspends waiting for the consumer.
     */
    private val intentChannel by lazy { Channel<DebugIntent>(Channel.UNLIMITED) }

    private val stateLiveData: MutableLiveData<DebugState> by lazy { MutableLiveData(DebugState()) }

    val state: MutableLiveData<DebugState>
        get() = stateLiveData

    init {
        // Intents are handled one at a time, in the order they were sent
        viewModelScope.launch {
            for (intent in intentChannel) {
                // Intents of any other type are read and dropped.
                if (intent is DebugIntent.LoginWithToken) {
                    loginWithToken(intent.token)
                }
            }
        }
    }

    private suspend fun loginWithToken(token: String) {
        // Only the token is taken from the caller; the remaining fields are fixed values.
        val tokenResponse = TokenResponse(token, "", 3600, "", 3600, "")
        state.value = state.requireValue().copy(status = DebugStatus.LOADING)
        // Suspends the collecting coroutine until the token is saved, off the main thread. The next
        // intent waits until then, and the status stays LOADING.
        withContext(Dispatchers.IO) {
            userManager.saveToken(tokenResponse)
        }
    }

    override fun showError(@StringRes errorRes: Int?, callback: ((View) -> Unit)?) {
        // Only status and errorRes change; the callback is not used.
        state.value = state.requireValue().copy(status = DebugStatus.ERROR, errorRes = errorRes)
    }

    fun sendIntent(intent: DebugIntent) {
        // The send coroutine belongs to viewModelScope, so it and the reading loop stop when the
        // view model is cleared.
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
