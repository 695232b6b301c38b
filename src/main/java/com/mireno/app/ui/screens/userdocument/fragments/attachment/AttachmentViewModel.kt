/*
 * Keeps the state of one attachment screen, reducing events from its channel in order without
 * passing analytics. It reports the screen name once, when the view model is created.
 */
package com.mireno.app.ui.screens.userdocument.fragments.attachment

import app.analytics2.AnalyticsTracker as AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import attachment.AttachmentEvent
import attachment.AttachmentState
import attachment.reduce
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AttachmentViewModel(
    analyticsManager: AnalyticsManager,
) : ViewModel() {

    val stateLiveData by lazy {
        MutableLiveData(AttachmentState())
    }

    val events by lazy {
        Channel<AttachmentEvent>()
    }

    init {
        // Applies each incoming event to the current state.
        viewModelScope.launch {
            for (event in events) {
                // Unlike the document view model, this reduce gets no analytics tracker.
                stateLiveData.value = stateLiveData.requireValue().reduce(event)
            }
        }
        // This runs once per view model instance, so a configuration change that keeps the view
        // model does not report the screen again.
        analyticsManager.setCurrentScreen("user_document_attachment")
    }

    fun dispatch(event: AttachmentEvent) {
        // The event is applied later by the loop in init, not before dispatch returns.
        viewModelScope.launch {
            events.send(event)
        }
    }
}
