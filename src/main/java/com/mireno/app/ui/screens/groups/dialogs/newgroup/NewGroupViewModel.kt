/*
 * Holds the state of the new-group dialog and runs its intents one at a time. dispatchAction sends
 * each intent into a channel that a loop, started at creation, drains in order. The loop clears
 * the error itself for ClearErrorIntent and then passes every intent, that one included, to
 * handleIntent. showError puts an error in the state and sets its type to ERROR.
 */
package com.mireno.app.ui.screens.groups.dialogs.newgroup

import api.repository.EnvoyApiRepository

import app.core4.requireValue

import app.analytics2.AnalyticsTracker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.groups.newgroup.NewGroupIntent
import app.groups.newgroup.NewGroupLoadState
import app.groups.newgroup.NewGroupState
import app.groups.newgroup.handleIntent

import app.card.StateError

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class NewGroupViewModel @Inject constructor(
    internal val networkRepository: EnvoyApiRepository,
    private val analytics: AnalyticsTracker
) : ViewModel() {
  val state: MutableLiveData<NewGroupState> by lazy {
    MutableLiveData(NewGroupState())
  }
  internal val events by
      lazy {
        // A rendezvous channel: a send waits until the loop takes the intent.
        Channel<NewGroupIntent>()
      }

  init {
    viewModelScope.launch {
      for (action in events) {
        if (action is NewGroupIntent.ClearErrorIntent) {
          // Only the error is cleared; the type is left as it was.
          state.value = state.requireValue().copy(error = null)
        }
        handleIntent(action)
      }
    }
  }

  internal fun showError(error: StateError) {
    state.value =
      state.requireValue()
          .copy(
              error = error,
              type = NewGroupLoadState.ERROR
          )
  }

  fun dispatchAction(action: NewGroupIntent) {
    // Launching the send keeps callers such as click listeners from suspending.
    viewModelScope.launch { events.send(action) }
  }
}
