package app.attendance.week

/**
 * What the attendance week component shows.
 */
enum class LoadState {
    BASE,
    LOADING,
    LOADING_MORE,
    WEEK_CHANGED,
    ATTENDANCE_DAY_SELECTED,
    ERROR
}
