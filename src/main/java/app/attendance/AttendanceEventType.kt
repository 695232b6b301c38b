package app.attendance

/**
 * What the attendance component shows.
 */
enum class AttendanceEventType {
    BASE,
    RESTORE,
    LOADING,
    EMPLOYEE_ATTENDANCE_LOADED,
    DISPLAY_ATTENDANCE_HELP,
    ERROR
}
