/*
 * Holds the delivery-area picker's state as LiveData and applies the argument sets the activity
 * sends through a channel. A coroutine started in init reads the channel for the view model's
 * whole lifetime. For each set, it replaces the items and selected id while keeping the rest of
 * the state.
 */
package com.mireno.app.ui.screens.deliveries.activities.bririmex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import bririmex.DeliveryAreaPickerArgs
import bririmex.BririMexState
import app.core4.requireValue
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

@HiltViewModel
class BririMexViewModel @Inject constructor() : ViewModel() {
    private val stateHolder = lazy { MutableLiveData<BririMexState>() }
    /**
     * This channel is unbuffered, so each send waits until the loop below takes it.
     */
    val optionsHolder = lazy { Channel<DeliveryAreaPickerArgs>() }

    val state: MutableLiveData<BririMexState> get() = stateHolder.value

    init {
        // Applies every set of arguments sent by the activity to the state
        viewModelScope.launch {
            for (args in optionsHolder.value) {
                // Only items and selectedId change; mode and error keep their current values.
                state.postValue(state.requireValue().copy(items = args.items, selectedId = args.selectedId))
            }
        }
    }
}
