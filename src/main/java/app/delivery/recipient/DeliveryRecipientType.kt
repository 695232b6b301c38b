package app.delivery.recipient

/** What the delivery recipient dialog shows or does next; set by the view model for each action. */
enum class DeliveryRecipientType {
    BASE,
    INIT_ARGUMENTS,
    ADD_RECIPIENT,
    RECIPIENT_FOUND,
    NO_RECIPIENT_FOUND,
    SAVE_RECIPIENT,
    EDIT_NOTES,
    CLOSE,
    OTHER,
}
