package app.report2

/** Type of a [ReportIssueState]: what the report issue screen shows next. */
enum class ReportIssueType {
    BASE,
    RESTORE,
    LOADING,
    ERROR,
    TICKET_CATEGORY_LOADED,
    LOCATIONS_LOADED,
    FORM_CHANGED,
    PHOTO_ADDED,
    PHOTO_REMOVED,
    TICKET_CREATED,
}
