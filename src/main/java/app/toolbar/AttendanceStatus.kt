package app.toolbar

/**
 * What the attendance card shows for a day, and what its button does: schedule the day, show the
 * check-in, or wait (loading, or the schedule limit is reached).
 */
enum class AttendanceStatus {
    LOADING,
    SCHEDULE_LIMITS,
    CHECKED_IN,
    NOT_ONSITE,
    SCHEDULED,
}
