/*
 * Finds the floor that holds a reservation's desk in the active location's area map and starts the
 * map filter view model on that floor. load() builds a desk-only floor query, wraps and configures
 * the call, runs it through the view model's network repository and branches on the response type.
 * When a desk comes back, its floor is passed to initArguments. When no desk is found or the
 * request fails, the state is switched to an error naming the active location, and the first floor
 * with plans is used instead. Each branch calls initArguments once.
 */
package app.map.filter

import app.apollo.cache.RequestDispatcher
import app.card.StateError
import app.core4.LiveDataUtils
import app.graphql.AreaMapData2
import app.graphql.GetFloorFromDeskIdQuery
import app.schema.Priority2
import app.util2.singletonList2
import collections.CollectionUtils
import com.mireno.app.ui.screens.maps.filter.MapFilterViewModel
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Employee
import com.mireno.data.legacy.models.maps.MapDesk
import com.mireno.services.core.responses.EnvoyResponse
import optional.PresentValue
import request.RequestWrapper

class FloorDeskLoader(private val viewModel: MapFilterViewModel,
                      private val interval: Interval,
                      private val employee: Employee?,
                      private val reservationId: String,
                      private val deskId: String?) {
    suspend fun load() {
        val repository = viewModel.networkRepository
        // The query asks only for desk features of the reservation within the active location's
        // area map; with no active location, orEmpty supplies the map id.
        val query = GetFloorFromDeskIdQuery(viewModel.officeLocationManager.findActiveLocation()?.areaMapId.orEmpty(), reservationId, PresentValue(Priority2.DESK.singletonList2()))
        val call = RequestWrapper(repository.client, query)
        RequestDispatcher.configure(call, 3)
        val response = repository.execute(call, true)
        when (response) {
            is EnvoyResponse.Success<AreaMapData2> -> {
                // Only the first floor with any features is checked, and only its first feature;
                // if that feature has no desk, the error branch runs even when later features hold
                // desks.
                val desk = response.requiredResponse.areaMap?.floors?.firstOrNull { it.features.isNotEmpty() }
                        ?.let { CollectionUtils.firstOrNull(it.features) }?.onDeskMapFeature?.desk
                if (desk != null) {
                    MapFilterViewModel.initArguments(viewModel, interval, employee, reservationId, MapDesk(desk).toFloor(), deskId)
                } else {
                    val state = viewModel.state
                    // withError keeps the other fields and sets type to ERROR; the location name
                    // is taken again here, so it can be null.
                    state.value = LiveDataUtils.requireValue(state).withError(StateError(titleResId = 2132017772, argument = viewModel.officeLocationManager.findActiveLocation()?.name))
                    // The fallback floor is null when no floor has plans, and initArguments still
                    // runs with it.
                    MapFilterViewModel.initArguments(viewModel, interval, employee, reservationId, CollectionUtils.firstOrNull(viewModel.officeLocationManager.getFloorsWithPlans()), deskId)
                }
            }
            is EnvoyResponse.ErrorResponse, is EnvoyResponse.NetworkError -> {
                // Same recovery as the no-desk branch above; the two must be changed together.
                val state = viewModel.state
                state.value = LiveDataUtils.requireValue(state).withError(StateError(titleResId = 2132017772, argument = viewModel.officeLocationManager.findActiveLocation()?.name))
                MapFilterViewModel.initArguments(viewModel, interval, employee, reservationId, CollectionUtils.firstOrNull(viewModel.officeLocationManager.getFloorsWithPlans()), deskId)
            }
        }
    }
}
