/*
 * Holds the confirmation screen's state as LiveData, which is created with a default
 * TicketConfirmationState so it always carries a value. showError turns an error report into an
 * ERROR step with its message and click action. Intents passed to sendIntent go through an
 * unbounded channel that one coroutine in viewModelScope drains.
 */
package com.mireno.app.ui.screens.report.fragments.ticketconfirmation

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import confirmation.TicketConfirmationIntent
import confirmation.TicketConfirmationState
import handlers.IntentHandler as ErrorHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.accounts.result.UserManager

class TicketConfirmationViewModel(
    private val context: Context?,
    private val analytics: AnalyticsTracker,
    val userManager: UserManager
) :
    ViewModel(), ErrorHandler {

    val state: MutableLiveData<TicketConfirmationState> by lazy { MutableLiveData(TicketConfirmationState()) }

    /**
     * With UNLIMITED capacity, send never suspends, so intents queue in order until the consumer
     * takes them.
     */
    private val intentChannel by lazy { Channel<TicketConfirmationIntent>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            intentChannel.consumeEach { }
        }
    }

    override fun showError(messageRes: Int?, action: ((View) -> Unit)?) {
        // postValue lets showError run on any thread, and the update reaches observers later on
        // the main thread.
        state.postValue(
            state.requireValue().copy(
                step = TicketConfirmationStep.ERROR,
                messageRes = messageRes,
                action = action
            )
        )
    }

    fun sendIntent(intent: TicketConfirmationIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }
}
