/*
 * Loads the pending deliveries of the sheet's current area into the sheet state. It first posts a
 * loading state, then requests page 1 for that single area and the pending status. On success it
 * stores the list and stops and logs the load trace; on failure showError gets a generic or
 * network error.
 */
package app.delivery.dialog

import app.analytics2.Traces
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import app.schema.DeliveryStrings
import app.util2.logTraceEvent
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel
import com.mireno.data.legacy.models.DeliveryArea
import com.mireno.services.core.responses.EnvoyResponse

internal suspend fun DeliveryAreaSheetViewModel.DeliveriesLoader() {
    dataLiveData.postValue(
        dataLiveData.requireValue().copy(
            type = DeliveryType.LOADING_DELIVERIES
        )
    )

    val userId = userManager.currentUser().userId?.toString()
    // The area must already be in the state; without it this throws before any request is made.
    val deliveryArea = dataLiveData.requireValue().deliveryArea
        ?: throw IllegalStateException("${DeliveryArea::class.simpleName} is not found.")
    val response = networkRespository.fetchPage(
        userId,
        listOf(deliveryArea.id),
        listOf(DeliveryStrings.pending),
        1,
        true,
    )

    when (response) {
        is EnvoyResponse.Success -> {
            val list = response.requiredResponse.deliveries.map { delivery ->
                DeliveryItem(delivery.deliveryFragment)
            }
            // Both lists get the same items, so every loaded delivery starts out selected.
            dataLiveData.value = dataLiveData.requireValue().copy(
                type = DeliveryType.DELIVERIES_LOADED,
                deliveryList = list,
                deliveryListSelected = list,
            )

            // Set page loading end
            Traces.stopTrace("Load Time - Map Screen Delivery Bottom Sheet")?.let {
                analytics.logTraceEvent(it)
            }
        }

        is EnvoyResponse.ErrorResponse -> showError(ErrorStateFactory.genericError(null))
        is EnvoyResponse.NetworkError -> showError(ErrorStateFactory.networkError(null))
    }
}
