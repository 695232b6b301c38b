/*
 * Holds the permission rationale state, and each event passes through a reducer to get a new
 * state. It watches its own state and, for each state whose type is CONFIRM, sends that state's
 * subtype on events for the activity to request.
 */
package com.mireno.app.ui.screens.call.activities.callpermissionrationale

import app.accounts.result.UserManager
import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import delegates.lazySynchronized
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.call.model.ActionSubtype
import app.call.model.ActionType
import permissionrationale.CallPermissionRationaleEvent
import app.call.model.CallPermissionRationaleState
import permissionrationale.Reducer

@HiltViewModel
class CallPermissionRationaleViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val userManager: UserManager
): ViewModel() {
    val state by lazySynchronized { MutableLiveData(CallPermissionRationaleState()) }
    /**
     * A default Channel has no buffer, so each send waits until the activity's loop receives it.
     */
    val events by lazySynchronized { Channel<ActionSubtype>() }

    init {
        viewModelScope.launch {
            // Collects every state from the LiveData and forwards only the CONFIRM ones.
            state.asFlow()
                .filter { it.type == ActionType.CONFIRM }
                .collect { events.send(it.subtype) }
        }
    }

    fun dispatch(eventObject: CallPermissionRationaleEvent) {
        viewModelScope.launch {
            // The reducer gets a new tracker and user pair on each event and turns the current
            // state plus the event into the next state.
            state.value = Reducer(analytics, userManager)(state.requireValue(), eventObject)
        }
    }

}
