package app.card.actions

/**
 * The kind of a card on the office screen; cards travel in parcels by this constant's name.
 */
enum class AnnouncementType {
    LOADING,
    ANNOUNCEMENT,
    INVITE,
    VISITOR,
    CHECKED_IN,
    CHECK_IN_REMINDER,
    DELIVERY,
    SCREENING_APPROVAL,
    SCREENING_CHECK_IN,
    USER_DOCUMENT,
    WORKPLACE_VISIT,
}
