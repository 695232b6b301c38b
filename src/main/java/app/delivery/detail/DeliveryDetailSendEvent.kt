/*
 * Pushes one fixed DeliveryDetailActionType event into the view model's actionChannel; send is a
 * suspend function, so it must run inside a coroutine.
 */
package app.delivery.detail

import com.mireno.app.ui.screens.deliveries.fragments.deliverydetail.DeliveryDetailViewModel

class DeliveryDetailSendEvent(
    private val viewModel: DeliveryDetailViewModel,
    private val event: DeliveryDetailActionType
) {
    suspend fun send() {
        val channel = viewModel.actionChannel
        channel.send(event)
    }
}
