package userdocument.state

/**
 * What the user document flow shows.
 */
enum class ContentKind {
    BASE,
    ATTACHMENT_SAVED
}
