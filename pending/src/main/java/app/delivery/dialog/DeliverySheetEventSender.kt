/*
 * Hands one sheet event to the channel held in statusLiveData for collection.
 */
package app.delivery.dialog

import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetViewModel

internal suspend fun DeliveryAreaSheetViewModel.DeliverySheetEventSender(
    deliverySheetEvent: DeliveryAreaSheetEvent
) {
    statusLiveData.value.send(deliverySheetEvent)
}
