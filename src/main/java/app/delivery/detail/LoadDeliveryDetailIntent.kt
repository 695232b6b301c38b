package app.delivery.detail

/**
 * Deletes the shown delivery (the toolbar's Delete; see [loadDeliveryDetail]), then goes back to the list.
 */
object LoadDeliveryDetailIntent : DeliveryDetailActionType()
