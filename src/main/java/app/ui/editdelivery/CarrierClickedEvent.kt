package app.ui.editdelivery

/**
 * Opens the recipient picker.
 */
object CarrierClickedEvent : EditDeliveryAction()
