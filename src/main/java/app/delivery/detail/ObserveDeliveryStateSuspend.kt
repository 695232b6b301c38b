/*
 * Consumes the view model's action channel as a flow, handing each action to a new
 * ViewModelEventCollector, until the channel closes or the coroutine is cancelled.
 */
package app.delivery.detail

import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector

internal suspend fun DeliveryDetailViewModel.observeDeliveryState() {
    actionChannel.receiveAsFlow().collect { ViewModelEventCollector(this, 7).emit(it) }
}
