package app.delivery.detail

/**
 * Returns the screen to its base state and clears the error after it was shown.
 */
object DetailAction : DeliveryDetailActionType()
