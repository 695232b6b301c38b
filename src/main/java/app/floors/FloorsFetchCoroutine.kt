/*
 * Loads the floors of one location into the floors state, or shows an error. The query returns
 * floors for every location. On success, the matching location's area map becomes FLOORS_LOADED. A
 * network error offers retryLoadingFloors as a retry.
 */
package app.floors

import app.apollo.cache.RequestDispatcher
import app.card.StateError
import app.core4.FloorMapper
import app.core4.requireValue
import app.graphql.MapFloorsQuery
import app.models.convert.ErrorStateFactory
import app.graphql.LocationWithAreaMap
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.floors.FloorsViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

suspend fun FloorsViewModel.fetchFloorsForLocation(locationId: String) {
    val call = networkRepository.client.query(MapFloorsQuery())
    RequestDispatcher.dispatch(call, 3)
    when (val result = networkRepository.request(call, true)) {
        is EnvoyResponse.Success -> {
            // These are unchecked casts, so an element of another type throws ClassCastException.
            // An unknown locationId leaves location null.
            val location = (result.requiredResponse.locations as List<*>).map { it as LocationWithAreaMap }.find { it.id == locationId }
            val floors = location?.areaMap?.let { FloorMapper.toFloors(it.areaMapFragment) }
            // Covers three cases: no matching location, no area map, or an empty mapped list; all
            // fall through to the error.
            if (!floors.isNullOrEmpty()) {
                state.value = requireValue(state).copy(type = FloorsType.FLOORS_LOADED, floors = floors)
            } else {
                showError(StateError(
                    messageResId = R.string.floors_load_error)
                )
                Timber.e("No floors found when requesting map floors for locationId: $locationId")
            }
        }
        is EnvoyResponse.ErrorResponse -> {
            showError(StateError(
                messageResId = R.string.floors_load_error)
            )
        }
        is EnvoyResponse.NetworkError -> {
            showError(ErrorStateFactory.networkError { retryLoadingFloors() })
        }
    }
}
