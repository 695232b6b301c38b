package app.schedule.state

/**
 * Kind of a [ScheduleState]; BASE is the resting state the schedule screen starts and resets to.
 */
enum class ScheduleType {
    BASE,
}
