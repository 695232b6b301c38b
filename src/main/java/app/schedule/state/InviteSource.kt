package app.schedule.state

/**
 * Where the invite flow goes next.
 */
enum class InviteSource {
    NONE,
    SCHEDULING,
    EMPLOYEE_SELECTED,
    INVITE_CONFIRMATION,
    DONE
}
