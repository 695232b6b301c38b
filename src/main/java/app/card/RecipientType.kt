package app.card

/** The kind of an AnnouncementRecipient; travels in parcels by name. */
enum class RecipientType {
    Employee,
}
