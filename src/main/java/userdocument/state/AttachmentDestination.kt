package userdocument.state

/**
 * Where a user-document step sends the user next: nowhere yet, the document's attachment screen,
 * or the confirmation.
 */
enum class AttachmentDestination {
    NONE,
    DOCUMENT,
    CONFIRMATION,
}
