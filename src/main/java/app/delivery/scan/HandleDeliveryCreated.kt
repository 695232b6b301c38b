package app.delivery.scan

import com.mireno.app.ui.screens.scan.DeliveryScanViewModel

/**
 * The scanned package is now a delivery: its label's picture goes to [imageLink], the delivery's
 * updateImage link (createDelivery hands it on as locationId).
 */
suspend fun handleDeliveryCreated(viewModel: DeliveryScanViewModel, imageLink: String, deliveryId: String) =
    uploadDeliveryImage(viewModel, imageLink, deliveryId)
