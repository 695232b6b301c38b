package brarodor

/**
 * What the invite confirmation screen shows or does next.
 */
enum class ContentKind {
    BASE,
    LOAD_INVITE,
    INVITE_MORE_PEOPLE,
    DONE,
    RESTORE,
}
