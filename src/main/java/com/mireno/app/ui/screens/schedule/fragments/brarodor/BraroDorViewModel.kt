package com.mireno.app.ui.screens.schedule.fragments.brarodor

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import invite.InviteActionCoroutine
import invite.InviteConfirmationIntent
import brarodor.BraroDorState
import invite.InviteInitCoroutine
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class BraroDorViewModel @Inject constructor(analytics: AnalyticsTracker) : ViewModel() {

    /**
     * Created on first access with a default state, so requireValue() in onSaveInstanceState
     * always has a value.
     */
    private val uiState: Lazy<MutableLiveData<BraroDorState>> =
        lazy { MutableLiveData(BraroDorState()) }
    val resultState by lazy { Channel<InviteConfirmationIntent>() }

    init {
        viewModelScope.launch(block = InviteInitCoroutine(this))
        // Reported once per view model. A configuration change keeps the view model, so it does
        // not report again.
        analytics.setCurrentScreen("employee_invite_success")
    }

    fun getUiState(): MutableLiveData<BraroDorState> = uiState.value

    /**
     * Each action gets its own coroutine in viewModelScope.
     */
    fun handleAction(action: InviteConfirmationIntent) {
        viewModelScope.launch(block = InviteActionCoroutine(this, action))
    }
}
