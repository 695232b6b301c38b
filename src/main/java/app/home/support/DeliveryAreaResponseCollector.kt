/*
 * Handles one delivery-area query response for the home view model. On success it picks the
 * location whose id equals the office location manager's locationId and turns its non-null
 * delivery areas into DeliveryArea models. It stores only the active ones in the UI state, with
 * type DELIVERY_AREAS_LOADED. Errors are only logged and leave the state unchanged.
 */
package app.home.support

import app.core4.requireValue
import app.graphql.Location5
import app.graphql.LocationsData2 as LocationsData
import com.mireno.app.ui.screens.home.HomeViewModel
import com.mireno.data.legacy.models.DeliveryArea
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DeliveryAreaResponseCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<EnvoyResponse<LocationsData>> {
    override suspend fun emit(value: EnvoyResponse<LocationsData>) {
        when (val locationsDataResponse = value) {
            is EnvoyResponse.Success -> {
                // Map the active location's graphql delivery areas to DeliveryArea models
                val deliveryAreas = locationsDataResponse.requiredResponse.locations.filterIsInstance<Location5>().find {
                    // Only the first match counts; no match or null deliveryAreas gives an empty
                    // list, which still replaces the state's list.
                    it.id == viewModel.officeLocationManager.locationId
                }?.deliveryAreas?.filterNotNull()?.map {
                    DeliveryArea(it.deliveryAreaFragment)
                }.orEmpty()

                // Update the UI state with the loaded active delivery areas
                viewModel.uiState.value = viewModel.uiState.requireValue().copy(
                    type = HomeLoadingState.DELIVERY_AREAS_LOADED,
                    deliveryAreaList = deliveryAreas.filter { it.status == "active" },
                )
            }
            is EnvoyResponse.ErrorResponse -> Timber.e("Failed to load delivery areas due to server error: ${locationsDataResponse.statusCode}")
            is EnvoyResponse.NetworkError -> locationsDataResponse.statusCode?.let {
                // A network error without a status code is not logged at all.
                Timber.e("Failed to load delivery areas due to network error: $it")
            }
        }
    }
}
