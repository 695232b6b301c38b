package app.attendance

/**
 * What the attendance component is asked to do; its view model handles each kind.
 */
abstract class AttendanceIntent
