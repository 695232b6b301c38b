/*
 * Keeps the permission screen's state in LiveData, starting from a default PermissionViewState,
 * and queues incoming PermissionIntent values on a channel. sendIntent enqueues from
 * viewModelScope, and init launches initialize there. showError replaces the state with a copy
 * marked ERROR that carries the message resource.
 */
package com.mireno.app.ui.screens.permission

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import handlers.IntentHandler
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.permission.PermissionIntent
import permissionflow.PermissionViewState

class PermissionViewModel : ViewModel(), IntentHandler {
    private val stateData: MutableLiveData<PermissionViewState> by lazy {
        MutableLiveData(PermissionViewState())
    }

    private val channel: Channel<PermissionIntent> by lazy {
        // A capacity of Int.MAX_VALUE makes the channel unlimited, so send never suspends.
        Channel(Int.MAX_VALUE)
    }

    val state: MutableLiveData<PermissionViewState>
        get() = stateData

    init {
        viewModelScope.launch {
            initialize()
        }
    }

    override fun showError(messageRes: Int?, onAction: ((View) -> Unit)?) {
        state.value =
            state.requireValue().copy(
                state = PermissionState.ERROR,
                errorMessage = messageRes
            )
    }

    fun sendIntent(intent: PermissionIntent) {
        viewModelScope.launch {
            channel.send(intent)
        }
    }
}
