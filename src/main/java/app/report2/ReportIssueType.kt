package app.report2

/**
 * Step of the report-an-issue screen: loading the ticket categories, categories shown, the ticket
 * created, an error, and RESTORE after a restored screen. The state parcel stores it by name.
 */
enum class ReportIssueType {
    BASE,
    LOADING,
    TICKET_CATEGORY_LOADED,
    TICKET_CREATED,
    ERROR,
    RESTORE,
}
