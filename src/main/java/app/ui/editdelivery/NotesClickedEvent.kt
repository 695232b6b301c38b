package app.ui.editdelivery

/**
 * Loads the delivery areas for the area picker.
 */
object NotesClickedEvent : EditDeliveryAction()
