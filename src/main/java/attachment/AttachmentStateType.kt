package attachment

/**
 * Step of the document attachment screen. Its navigation callback dispatches on the ordinal, so the
 * first four keep their places: BASE does nothing, ERROR shows the error, ATTACHMENT_LOADED fills the
 * views, NAVIGATION goes to the state's destination; SELECT_EXISTING_PHOTO opens the photo picker.
 * The state parcel stores it by name.
 */
enum class AttachmentStateType {
    BASE,
    ERROR,
    ATTACHMENT_LOADED,
    NAVIGATION,
    SELECT_EXISTING_PHOTO,
}
