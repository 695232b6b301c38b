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
    /** Add photo was tapped: the screen asks for the camera (PhotoUtils.REQUEST_PHOTO_CAMERA). */
    ADD_PHOTO,
    /** The camera screen gave back a photo ([ReportIssueState.addedPhotoUri]): the screen shows it. */
    PHOTO_ADDED,
    /** Close or Back was tapped: the screen leaves the form, sending nothing. */
    SHOULD_NAVIGATE_OUT,
}
