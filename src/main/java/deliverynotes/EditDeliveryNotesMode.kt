package deliverynotes

/** Where the delivery-notes editor stands; BASE means the user has not edited the notes yet. */
enum class EditDeliveryNotesMode {
    BASE,
    INPUT_VALID,
    SAVE,
}
