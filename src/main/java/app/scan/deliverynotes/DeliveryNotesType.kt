package app.scan.deliverynotes

/**
 * Step of the delivery notes dialog: BASE while editing, ADD to add the notes, SAVE once they are
 * saved, CANCEL when the dialog is dismissed without saving.
 */
enum class DeliveryNotesType {
    BASE,
    ADD,
    SAVE,
    CANCEL,
}
