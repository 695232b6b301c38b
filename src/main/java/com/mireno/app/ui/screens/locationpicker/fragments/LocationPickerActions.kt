package com.mireno.app.ui.screens.locationpicker.fragments

import android.location.Location
import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.SessionManager2
import app.card.ErrorType
import app.card.StateError
import app.core4.requireValue
import app.graphql.LocationsData
import app.locationpicker2.ButtonState
import app.locationpicker2.ClearLocationsIntent
import app.locationpicker2.DismissLocationIntent
import app.locationpicker2.InitArgumentsIntent
import app.locationpicker2.LoadLocationsIntent
import app.locationpicker2.LocationClickIntent
import app.locationpicker2.LocationLongClickIntent
import app.locationpicker2.RefreshLocationsIntent
import app.locationpicker2.SearchQueryIntent
import app.locationpicker2.SelectLocationIntent
import app.locationpicker2.setEmployeeLocation
import app.models.convert.ErrorStateFactory
import app.models.parcelable.Location2
import api.repository.ResponseMapper
import com.mireno.app.R
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import locationpicker.ClearLocationsIntentHolder
import locationpicker.LocationPickerStateType
import timber.log.Timber

/** Locations asked for per page. */
private const val PAGE_SIZE = 10

/**
 * Handles the picker's intents ([LocationPickerViewModel.send] and dispatchAction) one at a time,
 * for as long as the view model's scope lives.
 */
@Suppress("UNCHECKED_CAST")
suspend fun collectState(viewModel: LocationPickerViewModel) {
    val intents = viewModel.selectionState.value as Channel<Any>
    for (intent in intents) {
        handleIntent(viewModel, intent)
    }
}

private fun handleIntent(viewModel: LocationPickerViewModel, intent: Any) {
    val state = viewModel.state
    val current = state.requireValue()
    when (intent) {
        is InitArgumentsIntent -> state.value = current.copy(
            type = LocationPickerStateType.BASE,
            mode = intent.mode,
            currentLocation = viewModel.officeLocationManager.findActiveLocation(),
            primaryLocationId = (viewModel.userManager as SessionManager2).currentUser?.defaultLocationId,
        )
        is LoadLocationsIntent -> viewModel.loadLocations(1, current.query)
        is RefreshLocationsIntent -> {
            state.value = current.copy(isForceRefresh = true)
            viewModel.loadLocations(1, current.query, listEmpty = true)
        }
        // The list was scrolled near its end: the next page goes below the rows shown.
        is SelectLocationIntent -> viewModel.loadLocations(current.currentPage + 1, current.query, current.locationList)
        is LocationClickIntent -> viewModel.receiveResult(intent.location, current.mode) { error ->
            viewModel.showError(ErrorStateFactory.networkError().takeIf { error == ErrorType.NETWORK }
                ?: StateError(R.string.title_error_oops, R.string.alert_generic_messsage, errorType = error as? ErrorType ?: ErrorType.OTHER))
        }
        is LocationLongClickIntent -> state.value = current.copy(
            type = LocationPickerStateType.LOCATION_LONG_PRESSED,
            longPressedLocation = intent.location,
        )
        is DismissLocationIntent -> state.value = current.copy(
            type = LocationPickerStateType.DISMISSED,
            longPressedLocation = null,
        )
        // Starts the list over from its first page.
        is ClearLocationsIntent -> {
            state.value = current.copy(locationList = emptyList(), currentPage = 1)
            viewModel.loadLocations(1, current.query, listEmpty = true)
        }
        // Starts the list over and makes the long-pressed location the employee's primary one.
        ClearLocationsIntentHolder -> {
            state.value = current.copy(locationList = emptyList(), currentPage = 1)
            val location = current.longPressedLocation
            val employeeId = (viewModel.userManager as SessionManager2).currentUser?.employeeId
            if (location != null && employeeId != null) {
                viewModel.viewModelScopeLaunch {
                    viewModel.setEmployeeLocation(employeeId.toString(), location.id, {}) { viewModel.loadLocations(1, current.query) }
                }
            } else {
                viewModel.loadLocations(1, current.query, listEmpty = true)
            }
        }
        is SearchQueryIntent -> viewModel.searchQuery.value = intent.query
        else -> Timber.w("Unhandled location picker intent: $intent")
    }
}

private fun LocationPickerViewModel.viewModelScopeLaunch(block: suspend () -> Unit) {
    viewModelScope.launch { block() }
}

/** Loads the first page for a search [query] that stayed unchanged for 300 ms; a blank query lists all. */
fun collectDebouncedQuery(viewModel: LocationPickerViewModel, query: String) {
    val search = query.ifBlank { null }
    if (search == viewModel.state.requireValue().query) return
    viewModel.loadLocations(1, search)
}

/**
 * Loads one page of locations near [lastLocation] (when known) matching [query] and puts them
 * after [list]. A short page ends the list. Without any location, NO_LOCATION is shown unless
 * [listEmpty] asks for an empty loaded list; failures show an error whose action retries.
 */
suspend fun loadLocationsCoroutine(
    viewModel: LocationPickerViewModel,
    lastLocation: Location?,
    page: Int,
    query: String?,
    listEmpty: Boolean,
    list: List<Location2>,
    isSilentRefresh: Boolean,
) {
    val current = viewModel.state.requireValue()
    val response = viewModel.networkRepository.updateFilters(
        emptyList(),
        lastLocation?.latitude,
        lastLocation?.longitude,
        page,
        PAGE_SIZE,
        query,
        ouo = false,
        p2p = false,
        status = true,
        initialize = isSilentRefresh || current.isForceRefresh,
    )
    val retry = { _: View -> viewModel.loadLocations(page, query, list, listEmpty) }
    when (response) {
        is EnvoyResponse.Success -> {
            val locations = ResponseMapper.mapResponses((response.requiredResponse as LocationsData).locations)
            val merged = list + locations
            val state = viewModel.state.requireValue().copy(isForceRefresh = false)
            viewModel.state.value = if (merged.isEmpty() && !listEmpty) {
                state.copy(
                    type = LocationPickerStateType.NO_LOCATION,
                    locationList = emptyList(),
                    error = StateError(R.string.no_location_title, R.string.no_location_message),
                )
            } else {
                state.copy(
                    type = if (list.isEmpty()) LocationPickerStateType.LOCATIONS_LOADED else LocationPickerStateType.MORE_LOCATIONS_LOADED,
                    locationList = merged,
                    query = query,
                    currentPage = page,
                    filteredLocationList = emptyList(),
                    isEndOfList = locations.size < PAGE_SIZE,
                )
            }
        }
        is EnvoyResponse.ErrorResponse -> viewModel.showError(
            StateError(R.string.common_error_retry_error, R.string.error_not_wifi_title, action = retry)
        )
        is EnvoyResponse.NetworkError -> viewModel.showError(ErrorStateFactory.networkError(retry))
    }
}

/** Queues [action] for [collectState]. */
@Suppress("UNCHECKED_CAST")
suspend fun dispatchLocationAction(viewModel: LocationPickerViewModel, action: ButtonState) {
    (viewModel.selectionState.value as Channel<Any>).send(action)
}

/**
 * Makes [location] the active location: its account and feature configs are fetched first (in
 * parallel), then it becomes the active location with its time zone and geofence, and the picker
 * moves on (LOCATION_SELECTED).
 */
suspend fun refreshLocations(viewModel: LocationPickerViewModel, location: Location2) = coroutineScope {
    listOf(
        launch(Dispatchers.IO) { viewModel.fetchAccountConfig(location.id) },
        launch(Dispatchers.IO) { viewModel.refreshFeatureConfig(location) },
    ).joinAll()
    val locations = viewModel.officeLocationManager
    if (locations.availableLocations.none { it.id == location.id }) {
        locations.availableLocations.add(location)
    }
    locations.setActiveLocationId(location.id)
    locations.applyTimeZone()
    val latitude = location.latitude
    val longitude = location.longitude
    if (latitude != null && longitude != null) {
        locations.dispatcher.addGeofence(location.id, latitude, longitude)
    }
    viewModel.state.value = viewModel.state.requireValue().copy(
        type = LocationPickerStateType.LOCATION_SELECTED,
        currentLocation = location,
    )
}

/** Marks the primary location question as asked for the signed-in user. */
fun SessionManager2.setBooleanPrefOne() {
    getUserPreferences().askedPrimaryLocation = true
}
