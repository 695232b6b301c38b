package app.ui.editdelivery

/**
 * Opens the notes editor with the delivery's notes.
 */
object DeliveryClickedEvent : EditDeliveryAction()
