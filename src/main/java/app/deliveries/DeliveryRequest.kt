package app.deliveries

/**
 * A change asked of the deliveries list; its view model handles each kind.
 */
sealed class DeliveryRequest
