package com.mireno.app.ui.screens.deliveries

import androidx.lifecycle.MutableLiveData
import app.core4.requireValue
import app.deliveries.DeliveryRequest
import app.deliveries.OnStatusFilterRowClickedIntent
import app.deliveries.SetModifiedDeliveryIdIntent
import app.deliveries.SetShouldShowFilterOptionMenuIntent

/** What the deliveries screens send to [DeliveriesViewModel]. */
typealias EnvoyMessage = DeliveryRequest

/** Applies this message to the activity state of [viewModel]. */
fun DeliveryRequest.reduce(viewModel: DeliveriesViewModel) {
    val state = viewModel.state
    val current = state.value ?: DeliveriesState()
    state.value = when (this) {
        is SetModifiedDeliveryIdIntent -> current.copy(type = DeliveriesState.Type.DELIVERY_MODIFIED, deliveryId = deliveryId)
        is SetShouldShowFilterOptionMenuIntent ->
            current.copy(type = DeliveriesState.Type.MENU_UPDATED, deliveryItem = deliveryItem, shouldShowFilter = shouldShowFilter)
        is OnStatusFilterRowClickedIntent -> current.copy(type = DeliveriesState.Type.FILTER_SELECTED)
        else -> current
    }
}

/** Gives the activity state its first value when the activity restored none. */
fun stateCollector(state: MutableLiveData<DeliveriesState>) {
    if (state.value == null) state.value = DeliveriesState()
}
