/*
 * Marks every selected delivery as picked up, one request at a time, then reloads the list. It
 * sets a loading state, calls fetchByDate with the current time for each selected item and logs an
 * analytics event for each success. The first error shows a message and ends the action; otherwise
 * a reload is launched and the state is posted as MARK_AS_PICKED_UP.
 */
package app.delivery.dialog

import androidx.lifecycle.viewModelScope
import app.core4.requireValue
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel
import com.mireno.data.legacy.models.DeliveryArea
import com.mireno.services.core.responses.EnvoyResponse
import java.util.Date
import kotlinx.coroutines.launch

internal suspend fun DeliveryAreaSheetViewModel.MarkPickedUpAction() {
    dataLiveData.value = dataLiveData.requireValue().copy(
        type = DeliveryType.LOADING_MARK_AS_PICKED_UP
    )

    val list = dataLiveData.requireValue().deliveryListSelected.toMutableList()
    dataLiveData.requireValue().deliveryListSelected.forEach { delivery ->
        val response = networkRespository.fetchByDate(
            delivery.id,
            Date(),
        )

        when (response) {
            is EnvoyResponse.Success -> {
                val areaId = (dataLiveData.requireValue().deliveryArea
                    ?: throw IllegalStateException("${DeliveryArea::class.simpleName} is not found.")).id
                val areaName = (dataLiveData.requireValue().deliveryArea
                    ?: throw IllegalStateException("${DeliveryArea::class.simpleName} is not found.")).name
                analytics.logEvent(
                    "Delivery Marked",
                    "delivery_area_id" to areaId,
                    "delivery_area_name" to areaName,
                    "delivery_id" to delivery.id,
                    "delivery_item_index" to dataLiveData.requireValue().deliveryList.indexOf(delivery) + 1,
                    "screen" to "map_details_deliveries",
                )
                list.remove(delivery)
            }

            is EnvoyResponse.ErrorResponse -> {
                showError(ErrorStateFactory.genericError(null))
                // Deliveries handled before the failure stay marked; the rest are not sent and no
                // reload runs.
                return
            }

            is EnvoyResponse.NetworkError -> {
                showError(ErrorStateFactory.networkError(null))
                return
            }
        }
    }

    // The reload runs in its own coroutine, so this function does not wait for it.
    viewModelScope.launch {
        DeliveriesLoader()
    }
    dataLiveData.postValue(
        dataLiveData.requireValue().copy(
            type = DeliveryType.MARK_AS_PICKED_UP
        )
    )
}
