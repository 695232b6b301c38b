/*
 * Holds the map filter screen's state in a LiveData and feeds user intents to it through a
 * channel. Construction launches a FilterStateCollector in viewModelScope. Each dispatch call
 * launches a SendMapFilterEvent for its intent. initArguments and applyFilter replace the current
 * state with a modified copy. Several methods call LiveDataUtils.requireValue on the state, so
 * they expect the LiveData to already hold a value when they run.
 */
package com.mireno.app.ui.screens.maps.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.Floor
import app.card.StateError
import app.account.DeskLocator
import app.account.LocationManager2
import app.account.RoomMeetingsState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core4.LiveDataUtils
import app.map.filter.FilterStateCollector
import app.map.filter.LazyStateFactory
import app.map.filter.MapFilterIntent
import app.map.filter.MapFilterState
import app.map.filter.SendMapFilterEvent
import app.map.filter.ZoneType
import api.repository.EnvoyApiRepository
import app.accounts.result.UserManager

class MapFilterViewModel(
    private val userManager: UserManager,
    private val networkRepository: EnvoyApiRepository,
    private val envoyAccountConfig: DeskLocator,
    private val featureConfigManager: RoomMeetingsState,
    private val officeLocationManager: LocationManager2
) : ViewModel() {

    /**
     * Created on first access by LazyStateFactory.filterStateFactory and cast to MutableLiveData;
     * every getState call returns this same instance.
     */
    val state by lazy { LazyStateFactory.filterStateFactory() as MutableLiveData<MapFilterState> }
    /**
     * Holds the Lazy itself rather than its value; eventsLazy unwraps it and casts the result to a
     * channel of intents.
     */
    val initialState = lazy(LazyStateFactory.eventFlowFactory)

    /** The channel the intents wait in until FilterStateCollector takes them. */
    @Suppress("UNCHECKED_CAST")
    fun eventsLazy(): Channel<MapFilterIntent> = initialState.value as Channel<MapFilterIntent>

    /**
     * Runs once per view model, and the collector keeps running until viewModelScope is cancelled
     * when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            FilterStateCollector(this@MapFilterViewModel).collectFilterState()
        }
    }

    /**
     * Returns null whenever the room picker is off; when it is on, the !! throws if the current
     * state has no activeInterval.
     */
    fun currentInterval(): Interval? {
        return if (featureConfigManager.isRoomPickerEnabled()) {
            envoyAccountConfig.getWorkplaceInterval(
                null,
                LiveDataUtils.requireValue(getState()).activeInterval!!.date
            )
        } else null
    }

    /**
     * The property state already produces a JVM getter named getState, so this rename avoids a
     * platform declaration clash; Java callers see stateLiveData.
     */
    @JvmName("stateLiveData")
    fun getState(): MutableLiveData<MapFilterState> =
        state

    /**
     * Keeps every other field of the current state and only attaches the given error through
     * withError.
     */
    fun applyFilter(stateError: StateError) {
        getState().value =
            LiveDataUtils.requireValue(getState()).withError(stateError)
    }

    companion object {
        @JvmStatic
        fun initArguments(
            mapFilterViewModel: MapFilterViewModel,
            interval: Interval?,
            employee: Employee?,
            locationId: String?,
            floor: Floor?,
            searchQuery: String?
        ) {
            // All six fields are written in one copy, so a null argument clears the matching field
            // instead of keeping its old value; type is set to INIT_ARGUMENTS.
            mapFilterViewModel.getState().value = LiveDataUtils.requireValue(
                mapFilterViewModel.getState()
            ).copy(
                type = ZoneType.INIT_ARGUMENTS,
                activeEmployee = employee,
                searchQuery = searchQuery,
                locationId = locationId,
                activeFloor = floor,
                activeInterval = interval
            )
        }
    }

    /**
     * Each call starts its own coroutine; once viewModelScope is cancelled after the view model is
     * cleared, new intents are no longer handled.
     */
    fun dispatch(mapFilterIntent: MapFilterIntent) {
        viewModelScope.launch { SendMapFilterEvent(this@MapFilterViewModel, mapFilterIntent).run() }
    }
}
