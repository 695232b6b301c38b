package app.scan.deliverynotes

/** What the delivery-notes sheet has to show next; BASE changes nothing. */
enum class DeliveryNotesType {
    BASE,
    INIT_ARGUMENTS,
    INPUT_VALID,
    SAVE_STATE,
    CLOSE,
}
