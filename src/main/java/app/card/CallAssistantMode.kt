package app.card

/**
 * What a call with reception is for: a visitor's check-in ([VisitorCard]), an employee's call to reception
 * ([Employee]), or the virtual receptionist's call that the user answers ([VirtualReceptionist]).
 */
enum class CallAssistantMode {
    CHECK_IN,
    EMPLOYEE,
    VIRTUAL_RECEPTIONIST,
}
