/*
 * Keeps the user document state, which the activity and its fragments all share. It changes that
 * state only by queueing events on a channel that a loop started in init reduces one at a time.
 */
package com.mireno.app.ui.screens.userdocument

import app.analytics2.AnalyticsTracker as AnalyticsManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.models.UserDocumentAttachment
import app.core4.requireValue
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import userdocument.state.UserDocumentEvent
import userdocument.state.UserDocumentState
import userdocument.state.reduce

class UserDocumentViewModel(
    private val analyticsManager: AnalyticsManager,
) : ViewModel() {

    val stateLiveData by lazy {
        MutableLiveData(UserDocumentState())
    }

    val events by lazy {
        Channel<UserDocumentEvent>()
    }

    /**
     * Reads the state twice. The attachment index must lie within the document's attachments list,
     * otherwise the list access throws.
     */
    val currentAttachment: UserDocumentAttachment
        get() = stateLiveData.requireValue().requireUserDocument()
            .attachments[stateLiveData.requireValue().currentAttachmentIndex]

    /**
     * Update the current user document state based on the
     * specified [event].
     */
    infix fun dispatch(event: UserDocumentEvent) {
        // Sending happens in a coroutine, so the state may not yet show the event when dispatch
        // returns. Callers should observe stateLiveData rather than read it right after
        // dispatching.
        viewModelScope.launch {
            events.send(event)
        }
    }

    init {
        // Applies each incoming event to the current state.
        viewModelScope.launch {
            // The loop runs until the channel closes or viewModelScope is cancelled. Each result
            // replaces the LiveData value, which wakes every observer in the activity and
            // fragments.
            for (event in events) {
                stateLiveData.value = stateLiveData.requireValue().reduce(event, analyticsManager)
            }
        }
    }
}
