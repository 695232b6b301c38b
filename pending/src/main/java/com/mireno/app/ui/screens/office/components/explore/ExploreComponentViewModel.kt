/*
 * Holds the explore screen's state as LiveData, which starts from a default ExploreState.
 * sendIntent queues intents onto an unbounded channel from a viewModelScope coroutine. A coroutine
 * started in init drains that channel for as long as the view model lives. Errors reported through
 * IntentHandler move the state to ERROR and carry the given code.
 */
package com.mireno.app.ui.screens.office.components.explore

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import handlers.IntentHandler
import u2.ExploreIntent
import u2.ExploreState
import app.core4.requireValue
import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker

class ExploreComponentViewModel(private val context: Context, private val analytics: AnalyticsTracker, private val userManager: UserManager) : ViewModel(), IntentHandler {

    val state: MutableLiveData<ExploreState> by lazy {
        MutableLiveData(ExploreState())
    }

    private val effects: Channel<ExploreIntent> by lazy {
        Channel<ExploreIntent>(Channel.UNLIMITED)
    }

    fun sendIntent(intent: ExploreIntent) {
        viewModelScope.launch {
            effects.send(intent)
        }
    }

    override fun showError(errorCode: Int?, action: ((View) -> Unit)?) {
        // postValue lets this be called off the main thread, and copy keeps every other field of
        // the current state.
        state.postValue(state.requireValue().copy(status = ExploreStatus.ERROR, errorMessage = errorCode))
    }

    init {
        viewModelScope.launch {
            effects.consumeEach { }
        }
    }
}
