package app.card

/** Why an automatic check-in condition failed; NONE when it did not. */
enum class AutoCheckInFailure {
    NONE,
    EMPLOYEE_REGISTRATION_INCOMPLETE,
    EMPLOYEE_REGISTRATION_NOT_APPROVED,
    EMPLOYEE_REGISTRATION_LOAD_FAILURE,
}
