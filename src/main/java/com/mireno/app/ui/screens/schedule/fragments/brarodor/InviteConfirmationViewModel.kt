/*
 * Holds the confirmation screen's state in a lazily created LiveData and passes intents through a
 * channel. Each handleAction call launches a send on viewModelScope. The collector started in init
 * reads the channel as a flow and hands each intent to ViewModelEventCollector with kind 15.
 * Creating the view model also reports the screen to analytics.
 */
package com.mireno.app.ui.screens.schedule.fragments.brarodor

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ui.events.ViewModelEventCollector
import brarodor.InviteConfirmationIntent
import brarodor.BraroDorState
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class InviteConfirmationViewModel @Inject constructor(analytics: AnalyticsTracker) : ViewModel() {

    private val uiStateHolder: Lazy<MutableLiveData<BraroDorState>> =
        lazy { MutableLiveData(BraroDorState()) }
    val resultState by lazy { Channel<InviteConfirmationIntent>() }

    init {
        viewModelScope.launch { resultState.receiveAsFlow().collect(ViewModelEventCollector(this@InviteConfirmationViewModel, 15)) }
        analytics.setCurrentScreen("employee_invite_success")
    }

    fun getUiState(): MutableLiveData<BraroDorState> = uiStateHolder.value

    /** The same LiveData as [getUiState], as the state handler reads it. */
    @get:JvmName("uiStateLiveData")
    val uiState: MutableLiveData<BraroDorState>
        get() = uiStateHolder.value

    fun handleAction(action: InviteConfirmationIntent) {
        // Channel() is a rendezvous channel, so send suspends until the collector takes the
        // intent; launching the send keeps the caller from waiting.
        viewModelScope.launch { resultState.send(action) }
    }
}
