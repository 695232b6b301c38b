package com.mireno.app.ui.screens.scan.dialogs.deliverynotes

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import deliverynotes.ClearSearchIntent
import app.scan.deliverynotes.DeliveryNotesInitializer
import app.scan.deliverynotes.NotesEventSender
import app.scan.deliverynotes.NotesStateCollector
import kotlinx.coroutines.launch

class DeliveryNotesViewModel : ViewModel() {
    private val notesSource by lazy { DeliveryNotesInitializer.channelProvider() }
    private val notesLiveData by lazy { DeliveryNotesInitializer.stateLiveDataProvider() }

    /**
     * Starts collecting as soon as the view model is built; viewModelScope cancels the collector
     * when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            NotesStateCollector(this@DeliveryNotesViewModel).invoke()
        }
    }

    /**
     * Each call launches its own coroutine and returns without waiting for the note to be sent.
     */
    fun saveNote(notesAction: ClearSearchIntent) {
        viewModelScope.launch {
            NotesEventSender(this@DeliveryNotesViewModel, notesAction).invoke()
        }
    }

    fun getLiveData(): MutableLiveData<ClearSearchIntent> {
        return notesLiveData
    }
}
