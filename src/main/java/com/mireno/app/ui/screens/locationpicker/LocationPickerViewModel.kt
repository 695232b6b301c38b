/*
 * Holds the picker's state as LiveData, null until set, plus an unlimited channel created on first
 * access. Init launches collectLocationPickerState in viewModelScope, so it runs until the view
 * model is cleared.
 */
package com.mireno.app.ui.screens.locationpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.locationpicker.LocationPickerState as LocationPickerActivityState
import app.locationpicker.collectLocationPickerState
import kotlinx.coroutines.channels.Channel

class LocationPickerViewModel : ViewModel() {
    val state: MutableLiveData<LocationPickerActivityState?> by lazy { MutableLiveData<LocationPickerActivityState?>() }
    val events = lazy { Channel<Any>(Channel.UNLIMITED) }

    init {
        viewModelScope.launch {
            collectLocationPickerState()
        }
    }
}
