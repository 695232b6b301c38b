package app.delivery.detail

/**
 * Opens the edit screen for the shown delivery.
 */
object EditDeliveryIntent : DeliveryDetailActionType()
