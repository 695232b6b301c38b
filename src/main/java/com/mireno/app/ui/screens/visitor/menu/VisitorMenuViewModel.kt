package com.mireno.app.ui.screens.visitor.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import visitor.menu.VisitorMenuEvent
import visitor.menu.BraroLixMenuBundle
import visitor.menu.ScheduleType
import visitor.menu.VisitorMenuState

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

    /** The ids of the visitor menu's items as they are tapped; the visitor detail acts on them. */
    val menuItemClicks by lazy { MutableLiveData<Int>() }

    /** Shows the visitor detail's menu items that [bundle] marks visible. */
    fun setMenuOptions(bundle: BraroLixMenuBundle) = sendEvent(VisitorMenuState(ScheduleType.CONFIRM, bundle))
}
