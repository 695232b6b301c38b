package app.delivery.detail

/**
 * An action the delivery detail screen takes on its delivery.
 */
sealed class DeliveryDetailActionType
