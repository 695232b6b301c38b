/*
 * Runs the location picker screen. Picker state lives in a LiveData and picker intents go into a
 * channel, both created lazily through LiveStateFactory, while the real work is done by top-level
 * functions such as collectState, loadLocationsCoroutine, refreshLocations and
 * dispatchLocationAction, each given this view model. Search text enters through searchQuery and
 * reaches collectDebouncedQuery only after 300 ms without change. Choosing a location may first
 * record it for the current employee, then navigateByMode picks the next state from the picker
 * mode. Two suspend calls refresh desk and feature configuration from the network; failures are
 * only logged and leave the existing configuration in place.
 */
package com.mireno.app.ui.screens.locationpicker.fragments

import app.account.DeskConfig
import app.account.DeskLocator
import app.account.RoomMeetingsState as FeatureConfigManager
import app.account.LocationManager2
import app.account.SessionManager2
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.services.core.responses.EnvoyResponse
import app.graphql.EnvoyAccountConfigData
import app.graphql.FeatureConfigData

import app.core.FeatureFlagProvider
import app.core.LocationTracker
import app.card.StateError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import app.core4.requireValue
import app.models.parcelable.Location2
import api.repository.EnvoyApiRepository
import app.preferences.AppPreferences
import timber.log.Timber as TimberLog
import app.analytics2.AnalyticsTracker as AnalyticsTrackerImpl
import app.locationpicker2.ButtonState
import app.locationpicker2.LiveStateFactory
import locationpicker.LocationPickerStateType as LoadState
import app.locationpicker2.LocationPickerModeSwitchMap
import app.locationpicker2.LocationPickerState
import app.locationpicker2.setEmployeeLocation
import app.accounts.result.UserManager
import app.util2.AnalyticsHelpers

class LocationPickerViewModel(val context: Context, val analytics: AnalyticsTracker, val envoyAccountConfig: DeskLocator, val locationManager: LocationTracker, val networkRepository: EnvoyApiRepository, preferences: AppPreferences, val userManager: UserManager, val officeLocationManager: LocationManager2, featureFlagProvider: FeatureFlagProvider, val featureConfigManager: FeatureConfigManager) : ViewModel() {
    /**
     * Created on first access, not at construction; getState casts it to MutableLiveData of
     * LocationPickerState, so the factory must produce that type.
     */
    val screenState = lazy(LiveStateFactory.liveDataFactory)
    /**
     * Channel that send writes intents into; send casts it to Channel<Any>.
     */
    val selectionState = lazy(LiveStateFactory.channelFactory)
    /**
     * Because a StateFlow replays its value, the debounced collector also receives this empty
     * string once, 300 ms after start, unless a new query arrives first.
     */
    val searchQuery = MutableStateFlow("")
    init {
        // Started in init so the collector runs for the whole life of the view model and stops
        // when viewModelScope is cancelled.
        viewModelScope.launch { collectState(this@LocationPickerViewModel) }
        // Only the last value after a 300 ms pause goes through: typing "a", "ab", "abc" within
        // 300 ms gives one call with "abc".
        searchQuery.debounce(300L).onEach { query -> collectDebouncedQuery(this@LocationPickerViewModel, query) }.launchIn(viewModelScope)
        (analytics as AnalyticsTrackerImpl).setCurrentScreen("location_selection")
    }
    /**
     * On success the whole desk config is replaced by a DeskConfig built from desksConfig; the
     * response is assumed to be EnvoyAccountConfigData.
     */
    suspend fun fetchAccountConfig(id: String) {
        when (val apiResponse = networkRepository.fetchWithAuth(null, id, true)) {
            is EnvoyResponse.Success<*> -> {
                val accountConfig = (apiResponse.requiredResponse as EnvoyAccountConfigData).envoyAccountConfig
                envoyAccountConfig.config = DeskConfig(accountConfig.desksConfig)
            }
            is EnvoyResponse.ErrorResponse -> {
                TimberLog.e("Failed to load EnvoyAccountConfig due to server error: " + apiResponse.errorList)
            }
            is EnvoyResponse.NetworkError -> {
                TimberLog.e("Failed to load EnvoyAccountConfig due to network error: " + apiResponse.errorMessage)
            }
        }
    }
    /**
     * On success the feature config state is updated and an analytics event carries the new config
     * under "feature_config"; both failure kinds log the same event without data and leave the
     * state unchanged.
     */
    suspend fun refreshFeatureConfig(location: Location2) {
        when (val apiResponse = networkRepository.fetchByToken(location.id, true)) {
            is EnvoyResponse.Success<*> -> {
                val envoyFeatureConfig = (apiResponse.requiredResponse as FeatureConfigData).featureConfig
                featureConfigManager.updateState(envoyFeatureConfig)
                val map = linkedMapOf("feature_config" to envoyFeatureConfig)
                AnalyticsHelpers.logErrorWithData(analytics, "MOBILE_FEATURE_CONFIG_FETCH_SUCCESS", "location_selection", map)
                TimberLog.d("FeatureConfig cache updated successfully.")
            }
            is EnvoyResponse.ErrorResponse -> {
                AnalyticsHelpers.logErrorWithData(analytics, "MOBILE_FEATURE_CONFIG_FETCH_FAILURE")
                TimberLog.e("Failed to update cache due to server error: " + apiResponse.statusCode)
            }
            is EnvoyResponse.NetworkError -> {
                AnalyticsHelpers.logErrorWithData(analytics, "MOBILE_FEATURE_CONFIG_FETCH_FAILURE")
                TimberLog.e("Failed to update cache due to network error.")
            }
        }
    }
    /** Queues an intent of the picker (click, long click, search, load more) for the state collector. */
    @Suppress("UNCHECKED_CAST")
    fun send(intent: Any) {
        // Each call launches its own coroutine, so the caller never suspends even when the channel
        // has to wait.
        viewModelScope.launch { (selectionState.value as Channel<Any>).send(intent) }
    }

    /** The picker state as a property, for the fragment and its listeners. */
    @get:JvmName("stateData")
    val state: MutableLiveData<LocationPickerState> get() = getState()

    fun getState(): MutableLiveData<LocationPickerState> {
        return screenState.value as MutableLiveData<LocationPickerState>
    }
    /**
     * Visible state changes first unless isSilentRefresh is set: with items already shown (paging)
     * the state becomes LOADING_MORE_LOCATIONS, otherwise LOADING with listEmpty. For example,
     * page 2 with 20 items shown gives LOADING_MORE_LOCATIONS, and a silent refresh leaves the
     * screen as it is.
     */
    fun loadLocations(page: Int = 1, query: String? = null, list: List<Location2> = emptyList(), listEmpty: Boolean = false, isSilentRefresh: Boolean = false) {
        if (!isSilentRefresh) {
            if (list.isNotEmpty()) {
                getState().value = requireValue(getState()).copy(LoadState.LOADING_MORE_LOCATIONS)
            } else {
                getState().value = requireValue(getState()).copy(LoadState.LOADING, listEmpty = listEmpty)
            }
        }
        // A fresh fix is asked for only when a location is already known; the value passed on
        // below is read after that and may still be null.
        if (locationManager.lastLocation != null) {
            locationManager.requestLocation()
        }
        val lastLocation: Location? = locationManager.lastLocation
        viewModelScope.launch { loadLocationsCoroutine(this@LocationPickerViewModel, lastLocation, page, query, listEmpty, list, isSilentRefresh) }
    }
    /**
     * Like the setters below, this copies the current state and changes only the type and one
     * field, so all other fields are kept.
     */
    fun showError(error: StateError?) {
        getState().value = requireValue(getState()).copy(LoadState.ERROR, error = error)
    }
    fun showNavigation(endOfList: Boolean) {
        getState().value = requireValue(getState()).copy(LoadState.LOCATION_SELECTED, isEndOfList = endOfList)
    }
    fun showLoading() {
        getState().value = requireValue(getState()).copy(LoadState.LOADING, listEmpty = false)
    }
    /**
     * With a signed-in user who has an employee id, the location is saved for that employee and
     * navigation runs as its completion callback; function1 falls back to a no-op. In every other
     * case navigation runs at once. unit only records whether the save was started.
     */
    fun receiveResult(location: Location2, mode: LocationPickerMode?, function1: Function1<Any?, Unit>?) {
        val user = (userManager as SessionManager2).currentUser
        var unit: Unit? = null
        if (user != null) {
            val employeeId = user.employeeId
            if (employeeId != null) {
                val employeeIdStr = employeeId.toString()
                val locationId = location.id
                val onLocationSet = { navigateByMode(location, mode) }
                viewModelScope.launch { setEmployeeLocation(employeeIdStr, locationId, function1 ?: {}, onLocationSet) }
                unit = Unit
            }
        }
        if (unit == null) {
            navigateByMode(location, mode)
        }
    }
    fun navigateByMode(location: Location2, mode: LocationPickerMode?) {
        // Branch index of the mode, -1 when no mode is given
        val index = if (mode == null) -1 else LocationPickerModeSwitchMap.`$SwitchMap$com$envoy$app$ui$screens$locationpicker$LocationPickerMode`[mode.ordinal]
        val u = userManager
        when (index) {
            // Branches 1 to 3 each set the same session preference before choosing the next state.
            1 -> {
                (u as SessionManager2).setBooleanPrefOne()
                onLocationSelected(location)
            }
            2 -> {
                (u as SessionManager2).setBooleanPrefOne()
                // A new selection is refreshed only when no office location is active yet;
                // otherwise the screen goes straight to the selected state.
                if (officeLocationManager.findActiveLocation() == null) {
                    onLocationSelected(location)
                } else {
                    showNavigation(false)
                }
            }
            3 -> {
                (u as SessionManager2).setBooleanPrefOne()
                showNavigation(false)
            }
            else -> {
                // Shows loading before the refresh so the list is replaced by a spinner until the
                // refresh finishes.
                showLoading()
                onLocationSelected(location)
            }
        }
    }
    fun dispatchAction(action: ButtonState) {
        // Handled off the caller in viewModelScope, so it is cancelled with the view model.
        viewModelScope.launch { dispatchLocationAction(this@LocationPickerViewModel, action) }
    }
    fun onLocationSelected(selected: Location2) {
        viewModelScope.launch { refreshLocations(this@LocationPickerViewModel, selected) }
    }
}
