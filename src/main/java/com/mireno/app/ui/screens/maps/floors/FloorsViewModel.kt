package com.mireno.app.ui.screens.maps.floors

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.account.LocationManager2
import app.floors.FloorIntent
import app.floors.FloorIntentCoroutine
import app.floors.FloorsCollectCoroutine
import app.floors.FloorsFetchCoroutine
import app.floors.FloorsState
import app.floors.FloorsStateFactory
import app.floors.FloorsType
import kotlinx.coroutines.launch
import app.core4.LiveDataUtils
import api.repository.EnvoyApiRepository
import app.accounts.result.UserManager
import util.ArgumentUtils

class FloorsViewModel(
    private val networkRepository: EnvoyApiRepository,
    private val analytics: AnalyticsTracker,
    private val userManager: UserManager,
    private val officeLocationManager: LocationManager2
) : ViewModel() {
    private val state by lazy(FloorsStateFactory.liveDataFactory)
    private val events by lazy(FloorsStateFactory.channelFactory)

    init {
        viewModelScope.launch {
            FloorsCollectCoroutine(viewModel = this@FloorsViewModel)
        }
    }

    fun getState(): MutableLiveData<FloorsState> =
        state as MutableLiveData<FloorsState>

    /**
     * Keeps every other field; only type and error change.
     */
    fun showError(stateError: StateError) {
        getState().value = LiveDataUtils.requireValue(getState()).copy(
            type = FloorsType.ERROR,
            error = stateError
        )
    }

    fun handleEvent(floorIntent: FloorIntent) {
        viewModelScope.launch { FloorIntentCoroutine(this@FloorsViewModel, floorIntent) }
    }

    companion object {
        @JvmStatic
        fun loadFloors(floorsViewModel: FloorsViewModel) {
            // Loading is set before the location is checked, so when the check throws, the state
            // has already been switched to loading. The state must already hold a value.
            floorsViewModel.getState().value = LiveDataUtils.requireValue(
                floorsViewModel.getState()
            ).copy(type = FloorsType.FLOORS_LOADING)

            val locationId = floorsViewModel.officeLocationManager.currentLocationId()
            // A missing current location is thrown to the caller as IllegalStateException instead
            // of being reported through showError.
            if (locationId == null) {
                throw IllegalStateException(ArgumentUtils.messageFor(String::class.java, " is not found."))
            } else {
                floorsViewModel.viewModelScope.launch {
                    FloorsFetchCoroutine(floorsViewModel, locationId)
                }
            }
        }
    }
}
