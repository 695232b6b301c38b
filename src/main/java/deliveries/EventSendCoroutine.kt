/*
 * Queues a list intent onto the channel held by pendingState, and the collector consumes that
 * channel.
 */
package deliveries

import com.mireno.app.ui.screens.deliveries.fragments.deliverylist.DeliveriesListViewModel
import deliveries.DeliveryListIntent as DeliveriesListEvent

suspend fun DeliveriesListViewModel.sendEvent(event: DeliveriesListEvent) {
    pendingState.value.send(event)
}
