package com.mireno.app.ui.screens.visitor.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import visitor.menu.VisitorMenuEvent

class VisitorMenuViewModel : ViewModel() {

    val state by lazy { MutableLiveData<VisitorMenuEvent>() }

    val event by lazy { Channel<VisitorMenuEvent>() }

    init {
        viewModelScope.launch {
            for (eventType in event) {
                state.postValue(eventType)
            }
        }
    }

    fun state(): MutableLiveData<VisitorMenuEvent> {
        return state
    }

    fun sendEvent(eventType: VisitorMenuEvent) {
        viewModelScope.launch { event.send(eventType) }
    }
}
