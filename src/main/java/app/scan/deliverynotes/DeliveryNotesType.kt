package app.scan.deliverynotes

/** What the delivery-notes sheet has to show next; BASE changes nothing. */
enum class DeliveryNotesType {
    BASE,
    INIT_ARGUMENTS,
    /** Notes were typed: the save button is enabled. */
    ADD,
    /** The notes are saved: the scan gets them and the sheet closes. */
    SAVE,
    /** Closed without saving. */
    CANCEL,
}
