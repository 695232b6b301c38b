package app.delivery.detail

/**
 * Opens the full image of the delivery.
 */
object ImageClickedIntent : DeliveryDetailActionType()
