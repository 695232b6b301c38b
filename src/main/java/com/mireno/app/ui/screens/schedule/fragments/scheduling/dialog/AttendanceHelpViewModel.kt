/*
 * Holds the attendance help state and changes it only by running each intent from its channel
 * through reduce, with the analytics tracker passed along.
 */
package com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog

import app.analytics2.AnalyticsTracker as AnalyticsManager
import attendance.help.reduce
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attendance.help.AttendanceHelpIntent
import attendance.help.AttendanceHelpState
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AttendanceHelpViewModel(
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    val stateLiveData by lazy {
        MutableLiveData(AttendanceHelpState())
    }

    val intents by lazy {
        Channel<AttendanceHelpIntent>()
    }

    /** The intent channel, under the name the dialog's callbacks read it by. */
    val secondaryLiveData: Lazy<Channel<AttendanceHelpIntent>>
        get() = lazyOf(intents)

    init {
        // Applies each incoming intent to the current state.
        viewModelScope.launch {
            // Receives intents one at a time in arrival order. The loop ends only when the channel
            // is closed or the view model's scope is cancelled.
            for (intent in intents) {
                stateLiveData.value = stateLiveData.requireValue().reduce(intent, analyticsManager)
            }
        }
    }
}
