package app.card

/** What a call with reception is for: check-in, an employee's call, the virtual receptionist and the like. */
enum class CallAssistantMode {
    CHECK_IN,
    SMART_CHECK_IN,
    EMPLOYEE,
    VIRTUAL_RECEPTIONIST,
    CLUB_HOTEL,
    CONTENT,
    /** Calls of the call assistance screen: a standard or admin call answered by one person. */
    STANDARD,
    ADMIN,
    /** A call answered at reception, where the answering person may change. */
    RECEPTION,
    /** In-call categories that show the assistance token instead of a caller name. */
    CALL_ASSISTANCE,
    BOOK_AN_APPOINTMENT,
}
