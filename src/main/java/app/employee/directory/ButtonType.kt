package app.employee.directory

/**
 * The action a reservation row's button offers (NONE hides it). ReservationActionListener dispatches
 * by ordinal: the card detail's 1 to 3 (cancel, check in, edit) and the coworker sheet's 2 to 4
 * (check in, edit, free up), so those four keep their places.
 */
enum class ButtonType {
    NONE,
    CANCEL,
    CHECK_IN,
    EDIT_DESK,
    FREE_UP,
    BOOK,
    EDIT,
    RELEASE,
    UNSCHEDULE,
    BOOK_DESK
}
