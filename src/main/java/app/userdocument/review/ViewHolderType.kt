package app.userdocument.review

/**
 * The rows of the review's list, by ordinal as the adapter's view types: an attachment, an input
 * field, and anything else (an empty row).
 */
enum class ViewHolderType {
    ATTACHMENT,
    INPUT,
    UNKNOWN,
}
