/*
 * Keeps the floor list's state in a LiveData and processes floor intents. Construction launches
 * collectEvents, and handleEvent routes each intent through floorIntent in viewModelScope.
 * loadFloors first marks the state as FLOORS_LOADING and then fetches the floors for the current
 * office location. showError switches the state to ERROR. As in the other state updates,
 * requireValue expects the LiveData to already hold a value.
 */
package com.mireno.app.ui.screens.maps.floors

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.account.LocationManager2
import app.floors.FloorIntent
import app.floors.collectEvents
import app.floors.fetchFloorsForLocation
import app.floors.floorIntent
import app.floors.FloorsState
import app.floors.FloorsStateFactory
import app.floors.FloorsType
import kotlinx.coroutines.launch
import app.core4.LiveDataUtils
import api.repository.EnvoyApiRepository
import app.accounts.result.UserManager
import util.ArgumentUtils
import com.mireno.data.legacy.models.Floor

class FloorsViewModel(
    val networkRepository: EnvoyApiRepository,
    val analytics: AnalyticsTracker,
    val userManager: UserManager,
    private val officeLocationManager: LocationManager2
) : ViewModel() {
    /**
     * The delegate yields the factory's value; getState casts it to MutableLiveData so callers can
     * write to it.
     */
    val state by lazy(FloorsStateFactory.liveDataFactory)
    val events = lazy(FloorsStateFactory.channelCallback)

    /** The floor last tapped in the list; collectEvents sets it. */
    var currentFloorSelected: Floor? = null

    init {
        viewModelScope.launch {
            collectEvents()
        }
    }

    /**
     * Renamed for the JVM because the state property already produces a getter named getState.
     */
    @JvmName("stateLiveData")
    fun getState(): MutableLiveData<FloorsState> =
        state as MutableLiveData<FloorsState>

    fun showError(stateError: StateError) {
        getState().value = LiveDataUtils.requireValue(getState()).copy(
            type = FloorsType.ERROR,
            error = stateError
        )
    }

    fun handleEvent(floorIntent: FloorIntent) {
        viewModelScope.launch { this@FloorsViewModel.floorIntent(floorIntent) }
    }

    /** Loads the floors again after a network error. */
    fun retryLoadingFloors() = loadFloors(this)

    companion object {
        @JvmStatic
        fun loadFloors(floorsViewModel: FloorsViewModel) {
            // The loading state is set before the location check, so when no location is found the
            // state stays at FLOORS_LOADING while the exception reaches the caller.
            floorsViewModel.getState().value = LiveDataUtils.requireValue(
                floorsViewModel.getState()
            ).copy(type = FloorsType.FLOORS_LOADING)

            val locationId = floorsViewModel.officeLocationManager.currentLocationId()
            // Thrown synchronously on the caller's thread; no fetch is started.
            if (locationId == null) {
                throw IllegalStateException(ArgumentUtils.messageFor(String::class.java, " is not found."))
            } else {
                // Runs in the view model's scope, so an in-flight fetch is cancelled when the view
                // model is cleared.
                floorsViewModel.viewModelScope.launch {
                    floorsViewModel.fetchFloorsForLocation(locationId)
                }
            }
        }
    }
}
