/*
 * Keeps the camera screen's ScanState and updates it from CameraAction values queued on an
 * unbounded channel. onAction sends each action from a new coroutine. The loop started in init
 * takes the actions one by one and replaces only the state's type with the action's type.
 */
package com.mireno.app.ui.screens.userdocument.fragments.camera

import app.analytics2.AnalyticsTracker as AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.userdocument.camera.CameraAction
import app.userdocument.camera.ScanState
import javax.inject.Inject

@HiltViewModel
class CameraViewModel @Inject constructor(
    analyticsManager: AnalyticsManager,
) : ViewModel() {
    private val _state by lazy { MutableLiveData(ScanState()) }
    private val actions by lazy { Channel<CameraAction>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            for (action in actions) {
                // All other ScanState fields, including any error, are carried over unchanged.
                _state.value = requireValue(_state).copy(type = action.type)
            }
        }
        // Reported once, when the view model is created.
        analyticsManager.setCurrentScreen("user_document_camera")
    }

    val state
        get() = _state

    fun onAction(action: CameraAction) {
        viewModelScope.launch {
            actions.send(action)
        }
    }
}
