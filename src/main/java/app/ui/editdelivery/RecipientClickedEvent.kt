package app.ui.editdelivery

/**
 * Saves the edited delivery.
 */
object RecipientClickedEvent : EditDeliveryAction()
