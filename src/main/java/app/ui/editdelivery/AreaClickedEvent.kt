package app.ui.editdelivery

/**
 * Opens the carrier picker with the delivery's carrier.
 */
object AreaClickedEvent : EditDeliveryAction()
