/*
 * Holds the visitor screens' state and sets it from InitializeIntents, which a loop started in
 * init reads from a channel in order. SINGLE_VISITOR_DETAIL mode gives a SHOW_VISITOR_DETAIL state
 * that carries the launch visitor, its ids and the touchless flags. Any other mode gives a default
 * VisitorState.
 */
package com.mireno.app.ui.screens.visitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.visitor.InitializeIntent
import app.visitor.VisitorIntent
import app.visitor.VisitorState
import app.visitor.GuestKind
import app.visitor.ShowBraroLixBundle
import app.visitor.VisitorMode

class VisitorViewModel : ViewModel() {

    /**
     * It has no value until an intent or the activity's restore sets one.
     */
    val state by lazy {
        MutableLiveData<VisitorState>()
    }

    /**
     * A rendezvous channel: a send waits until the loop below takes the intent.
     */
    val intentChannel by lazy {
        Channel<VisitorIntent>()
    }

    init {
        viewModelScope.launch {
            for (intent in intentChannel) {
                if (intent is InitializeIntent) {
                    // For example, mode LIST with an entry id still gives a plain VisitorState;
                    // the entry id and visitor are used only in SINGLE_VISITOR_DETAIL mode.
                    state.value = if (intent.mode != VisitorMode.SINGLE_VISITOR_DETAIL) VisitorState() else VisitorState(GuestKind.SHOW_VISITOR_DETAIL,
                        showVisitorDetailBundle = ShowBraroLixBundle(intent.visitor, intent.entryId, intent.inviteId,
                            intent.isTouchlessSignInAvailable, intent.isTouchlessSignInPresenceRequired))
                }
            }
        }
    }

    /**
     * Launched so the caller never suspends. The state therefore changes only after this call has
     * returned.
     */
    infix fun handleAction(intent: VisitorIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

}
