package app.delivery.detail

/**
 * Sends the recipient the delivery notification again.
 */
object ResendNotificationIntent : DeliveryDetailActionType()
