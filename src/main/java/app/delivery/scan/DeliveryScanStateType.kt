package app.delivery.scan

/** What the delivery scan screen's state last did; parcelled by name. */
enum class DeliveryScanStateType {
    BASE,
    DELIVERY_RECIPIENT,
    ERROR,
    /** The scanners are ready; the camera starts. */
    INIT_CAMERA,
    /** Restored after a configuration change. */
    RESTORE,
    /** The delivery areas arrived with the screen's arguments. */
    INIT_ARGUMENTS,
    /** The camera permission was answered. */
    PERMISSION_RESULT,
    /** A label picture was taken. */
    PICTURE_TAKEN,
    /** The notes of the delivery changed. */
    NOTES_CHANGED,
    /** A picture was asked for; the activity takes it and sends PictureTakenIntent. */
    CAPTURE,
    /** The label match found the recipient; the notes step follows. */
    LABEL_SCANNED,
    /** The delivery is created and its picture uploaded; the screen closes with its result. */
    SUCCESS,
}
