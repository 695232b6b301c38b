package app.attendance.week

/**
 * What the week attendance view is asked to do; its view model handles each kind.
 */
sealed class AttendanceIntent
