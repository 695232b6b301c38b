package app.card

/** What a call with reception is for: check-in, an employee's call, the virtual receptionist and the like. */
enum class CallAssistantMode {
    CHECK_IN,
    SMART_CHECK_IN,
    EMPLOYEE,
    VIRTUAL_RECEPTIONIST,
    CLUB_HOTEL,
    CONTENT,
}
