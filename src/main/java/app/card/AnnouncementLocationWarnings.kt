package app.card

/**
 * The kind of an [EmployeeGroup] an announcement can go to; travels in parcels by name.
 */
enum class AnnouncementLocationWarnings {
    CUSTOM_GROUP,
    DEPARTMENT,
    DIVISION,
    ORGANIZATION,
}
