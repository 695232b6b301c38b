/*
 * Holds the delivery-notes dialog's state in a LiveData and starts a collector coroutine on
 * creation. saveNote launches a sender coroutine carrying the given event. Both run in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.mireno.app.ui.screens.scan.dialogs.deliverynotes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.scan.deliverynotes.DeliveryNotesEvent
import app.scan.deliverynotes.DeliveryNotesState
import app.scan.deliverynotes.DeliveryNotesInitializer
import app.scan.deliverynotes.NotesEventSender
import app.scan.deliverynotes.NotesStateCollector
import kotlinx.coroutines.launch

class DeliveryNotesViewModel : ViewModel() {
    /**
     * This is the Lazy object itself, not a delegate like notesLiveData, so readers must use
     * .value to get the provided instance, which is created on first access.
     */
    val notesSource = lazy { DeliveryNotesInitializer.channelProvider() }
    val notesLiveData by lazy { DeliveryNotesInitializer.stateLiveDataProvider() }

    init {
        viewModelScope.launch {
            NotesStateCollector(this@DeliveryNotesViewModel).collectNotes()
        }
    }

    /**
     * Returns at once because the event is sent in a new coroutine, which is cancelled if the
     * ViewModel is cleared first.
     */
    fun saveNote(notesAction: DeliveryNotesEvent) {
        viewModelScope.launch {
            NotesEventSender(this@DeliveryNotesViewModel, notesAction).sendEvent()
        }
    }

    fun getLiveData(): MutableLiveData<DeliveryNotesState> {
        return notesLiveData
    }
}
