package app.employee.directory

/**
 * The action a reservation row's button offers (NONE hides it).
 */
enum class ButtonType {
    NONE,
    BOOK,
    CHECK_IN,
    EDIT,
    RELEASE,
    UNSCHEDULE,
    CANCEL,
    BOOK_DESK,
    EDIT_DESK,
    FREE_UP
}
