package app.attendance.week

/**
 * What the attendance week component shows.
 */
enum class LoadState {
    BASE,
    LOADING,
    LOADING_MORE,
    ATTENDANCE_DAYS_LOADED,
    WEEK_CHANGED,
    ATTENDANCE_DAY_SELECTED,
    ERROR
}
