package app.announcement

/**
 * What the announcement menu shows.
 */
enum class DeleteAccountType {
    BASE,
    ANNOUNCEMENT_ARCHIVED,
    ERROR,
    /** The menu was closed without archiving. */
    CLOSE
}
