/*
 * Holds the privacy policy screen's state as LiveData and accepts PrivacyIntent values through
 * sendIntent, which queues them on an unbounded channel that a coroutine launched in init drains
 * while the view model lives.
 */
package com.mireno.app.ui.screens.office.components.privacy

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import repository.NetworkRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import handlers.IntentHandler
import app.core4.requireValue
import v2.PrivacyIntent
import v2.PrivacyState
import app.accounts.result.UserManager

class PrivacyPolicyViewModel(private val networkRepository: NetworkRepository, private val userManager: UserManager) : IntentHandler, ViewModel() {

    val state: MutableLiveData<PrivacyState> by lazy {
        MutableLiveData(PrivacyState())
    }

    private val effects: Channel<PrivacyIntent> by lazy {
        Channel<PrivacyIntent>(Channel.UNLIMITED)
    }

    fun sendIntent(intent: PrivacyIntent) {
        viewModelScope.launch {
            effects.send(intent)
        }
    }

    override fun showError(errorCode: Int?, action: ((View) -> Unit)?) {
        // Assigning value is synchronous, unlike postValue, so this must run on the main thread;
        // withError builds the new state from the current one.
        state.value = state.requireValue().withError(errorCode)
    }

    init {
        viewModelScope.launch {
            effects.consumeEach { }
        }
    }
}
