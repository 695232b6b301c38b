package app.ui.events

import app.core4.requireValue
import app.graphql.DeliveryAreasQuery
import app.graphql.EditDeliveryMutation
import app.graphql.Location5
import app.models.convert.ErrorStateFactory
import app.ui.editdelivery.DeliveryLoadState
import com.apollographql.apollo3.api.Optional
import com.mireno.app.ui.models.DeliveryItem
import com.mireno.app.ui.screens.deliveries.activities.editdelivery.EditDeliveryViewModel
import com.mireno.data.legacy.models.DeliveryArea
import com.mireno.services.core.responses.EnvoyResponse

/*
 * The edit-delivery screen's server actions, run by the event collector (kind 3).
 */

/**
 * Loads the delivery areas of the current location and opens the area picker with them; the
 * delivery's own area is the preselected one.
 */
suspend fun EditDeliveryViewModel.loadDeliveryAreas() {
    state.value = state.requireValue().copy(type = DeliveryLoadState.LOADING)
    val call = networkRepository.client.query(DeliveryAreasQuery())
    when (val response = networkRepository.request(call, true)) {
        is EnvoyResponse.Success -> {
            val locationId = officeLocationManager.currentLocationId()
            val areas = response.requiredResponse.locations.filterIsInstance<Location5>()
                .filter { it.id == locationId }
                .flatMap { it.deliveryAreas.orEmpty() }
                .filterNotNull()
                .map { DeliveryArea(it.deliveryAreaFragment) }
            state.value = state.requireValue().copy(
                type = DeliveryLoadState.SELECT_AREA,
                deliveryAreas = areas,
                areaId = state.requireValue().delivery?.deliveryAreaId
            )
        }
        is EnvoyResponse.ErrorResponse -> setError(ErrorStateFactory.genericError(null))
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError(null))
    }
}

/**
 * Saves the edited recipient, carrier, area and notes of the shown delivery without notifying the
 * recipient again; the delivery the server sends back is shown as saved.
 */
suspend fun EditDeliveryViewModel.saveDelivery() {
    val delivery = checkNotNull(state.requireValue().delivery) { "No delivery set when saving it." }
    val recipientId = checkNotNull(delivery.recipientEmployeeId) { "No recipient set when saving the delivery." }
    state.value = state.requireValue().copy(type = DeliveryLoadState.LOADING)
    val mutation = EditDeliveryMutation(
        id = delivery.id,
        recipient = recipientId,
        carrier = Optional.Present(delivery.carrierId),
        deliveryArea = delivery.deliveryAreaId,
        notes = Optional.Present(delivery.notes),
        skipRecipientNotification = Optional.Present(true)
    )
    when (val response = networkRepository.request(networkRepository.client.mutation(mutation), true)) {
        is EnvoyResponse.Success -> state.value = state.requireValue().copy(
            type = DeliveryLoadState.SAVED,
            delivery = DeliveryItem(response.requiredResponse.editDelivery.deliveryFragment)
        )
        is EnvoyResponse.ErrorResponse -> setError(ErrorStateFactory.genericError(null))
        is EnvoyResponse.NetworkError -> setError(ErrorStateFactory.networkError(null))
    }
}
