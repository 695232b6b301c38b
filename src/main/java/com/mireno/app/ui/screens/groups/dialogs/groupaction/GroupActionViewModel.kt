/*
 * Queues the group menu's row clicks and forwards them one at a time. handleAction sends each type
 * into a channel that a single loop, started at creation, drains in order. A type with a clicked
 * value has it emitted through a ViewModelEventCollector, and one without is ignored. The state
 * starts at BASE with no action.
 */
package com.mireno.app.ui.screens.groups.dialogs.groupaction

import app.core4.requireValue

import app.analytics2.AnalyticsTracker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.hilt.base.GroupAction
import app.hilt.base.GroupActionState
import app.hilt.base.GroupActionType

import app.ui.events.ViewModelEventCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class GroupActionViewModel @Inject constructor(
    val analytics: AnalyticsTracker
) : ViewModel() {
  internal val state: MutableLiveData<GroupActionState> by lazy {
    MutableLiveData(GroupActionState(GroupActionType.BASE, GroupAction.NONE, null))
  }
  /**
   * A rendezvous channel: each send suspends until the loop takes it, so clicks are handled
   * strictly in order.
   */
  private val events by lazy {
    Channel<GroupActionType>()
  }

  init {
    viewModelScope.launch {
      for (type in events) {
        // A row's action goes to the group action collector (a kind no other handler of it takes).
        type.clicked?.let { ViewModelEventCollector(this@GroupActionViewModel, 29).emit(it) }
      }
    }
  }

  fun handleAction(type: GroupActionType) {
    // Sending inside a launch keeps the click listener from suspending.
    viewModelScope.launch { events.send(type) }
  }
}
