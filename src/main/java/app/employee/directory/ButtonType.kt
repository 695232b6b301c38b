package app.employee.directory

/** The action a reservation row's button offers; NONE hides the button. */
enum class ButtonType {
    NONE,
    BOOK,
    BOOK_DESK,
    CHECK_IN,
    EDIT,
    EDIT_DESK,
    CANCEL,
    RELEASE,
    FREE_UP,
    UNSCHEDULE,
}
