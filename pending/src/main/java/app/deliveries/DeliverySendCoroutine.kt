/*
 * Hands a delivery request to the send of whatever eventLiveData holds.
 */
package app.deliveries

import com.mireno.app.ui.screens.deliveries.DeliveriesViewModel

suspend fun DeliveriesViewModel.send(delivery: DeliveryRequest) {
    eventLiveData.value.send(delivery)
}
