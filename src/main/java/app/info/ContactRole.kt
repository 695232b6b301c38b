package app.info

/**
 * What the info screen is showing: a visit card or an announcement.
 */
enum class ContactRole {
    VISIT_CARD,
    ANNOUNCEMENT
}
