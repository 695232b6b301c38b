/*
 * Holds the end-of-assistance dialog state, and each event passes through a reducer to get a new
 * state. Every state whose type is END, CANCEL or CONFIRM sends that type on events, so listeners
 * can act on the outcome.
 */
package com.mireno.app.ui.screens.call.dialogs.callassistanceend

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import callassistanceend.CallAssistanceEndEvent
import app.bridera.ZalreRoEndState
import app.bridera.CallAssistanceEndType
import callassistanceend.Reducer
import dagger.hilt.android.lifecycle.HiltViewModel
import delegates.lazySynchronized
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class CallAssistanceEndViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val userManager: UserManager
): ViewModel() {

    val state by lazySynchronized { MutableLiveData(ZalreRoEndState()) }
    /**
     * A default Channel has no buffer, so each send waits until a receiver takes the value, and
     * that holds up the state collector.
     */
    val events by lazySynchronized { Channel<CallAssistanceEndType>() }

    init {
        viewModelScope.launch {
            // Every state set on the LiveData is mapped to its type, and only the three outcome
            // types pass on.
            state.asFlow()
                .map { it.type }
                .filter {
                    it in listOf(CallAssistanceEndType.END, CallAssistanceEndType.CANCEL, CallAssistanceEndType.CONFIRM)
                }
                .collect { events.send(it) }
        }
    }

    fun dispatch(eventObject: CallAssistanceEndEvent) {
        viewModelScope.launch {
            // The reducer is rebuilt on each event and given the current state, which requireValue
            // expects to be set.
            state.value = Reducer(analytics, userManager)(state.requireValue(), eventObject)
        }
    }

}
