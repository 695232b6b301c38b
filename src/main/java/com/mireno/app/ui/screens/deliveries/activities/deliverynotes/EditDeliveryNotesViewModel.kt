/*
 * Holds the note editor's state and the original notes. A coroutine started in init reads edited
 * text from an unbuffered channel for the view model's lifetime and copies each text into the
 * state's deliveryNotes. The activity must set an initial state before the first text arrives.
 */
package com.mireno.app.ui.screens.deliveries.activities.deliverynotes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.ui.events.EditDeliveryNotesState
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class EditDeliveryNotesViewModel @Inject constructor() : ViewModel() {
    /**
     * This is the original text that edits are compared against. It is a plain field, so observers
     * are not told when it changes.
     */
    var notes: String? = null
    private val stateHolder = lazy { MutableLiveData<EditDeliveryNotesState>() }
    val optionsHolder = lazy { Channel<String>() }

    val state: MutableLiveData<EditDeliveryNotesState> get() = stateHolder.value

    init {
        // Keeps the state in step with the text typed by the user
        viewModelScope.launch {
            for (text in optionsHolder.value) {
                // Only deliveryNotes changes; the mode and the other fields keep their values.
                state.postValue(state.requireValue().copy(deliveryNotes = text))
            }
        }
    }
}
