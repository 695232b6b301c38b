package com.mireno.app.ui.screens.locationpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import locationhost.LocationPickerActivityState
import locationhost.LocationPickerEvent
import app.locationpicker.LocationPickerStateCollector

/**
 * Its state starts empty, and the state collector is launched once, from init, for as long as the
 * view model lives.
 */
class LocationPickerViewModel : ViewModel() {
    val state: MutableLiveData<LocationPickerActivityState?> by lazy { MutableLiveData<LocationPickerActivityState?>() }
    val events: MutableLiveData<LocationPickerEvent?> by lazy { MutableLiveData<LocationPickerEvent?>() }

    init {
        viewModelScope.launch {
            LocationPickerStateCollector(this@LocationPickerViewModel)
        }
    }
}
