package app.listeners

/** Where the time range picker stands: choosing, or the range confirmed. */
enum class ScheduleType {
    BASE,
    CONFIRM,
}
