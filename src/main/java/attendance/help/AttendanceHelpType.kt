package attendance.help

/**
 * What the attendance help sheet does next. RESTORE is the type saved with the instance state,
 * so a saved DISMISS is not replayed on recreation.
 */
enum class AttendanceHelpType {
    BASE,
    INIT_ARGUMENTS,
    RESTORE,
    DISMISS
}
