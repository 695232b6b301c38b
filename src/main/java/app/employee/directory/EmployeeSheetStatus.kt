package app.employee.directory

/**
 * What the selected-employee sheet's state last did (EmployeeSelectedState.type); the sheet reacts
 * to each once and the view model resets it to BASE.
 */
enum class EmployeeSheetStatus {
    BASE,
    RESTORE,
    INIT_VIEW,
    LOADING_RESERVATIONS,
    USER_RESERVATIONS_LOADED,
    EMPLOYEE_RESERVATIONS_LOADED,
    SELECTED_RESERVATION,
    NAVIGATE,
    DISMISS,
    ERROR,
    DESK_RESERVATION_EDITING,
    DESK_RESERVATION_CHECKING_IN,
    DESK_RESERVATION_CHECKED_IN,
    DESK_RESERVATION_RELEASING,
    DESK_RESERVATION_RELEASED,
    DIAL_PHONE_NUMBER,
    SEND_EMAIL,
    EMAIL_ADDRESS_COPIED,
    PHONE_NUMBER_COPIED,
}
