package app.desk.sheet

/**
 * Whose the desk of the desk sheet is, which decides the sheet's buttons. DeskSheetViewModel
 * derives EMPTY .. UNKNOWN from the desk rules; the sheet's button logic also knows the
 * user-side states OWNED, NOT_OWNED and SITTING (here, nearby, choosing).
 */
enum class DeskOwnership {
    EMPTY,
    ANONYMOUS,
    COWORKER,
    USER,
    INACCESSIBLE,
    UNKNOWN,
    OWNED,
    NOT_OWNED,
    SITTING,
    SITTING_NEARBY,
    SITTING_CHOOSING
}
