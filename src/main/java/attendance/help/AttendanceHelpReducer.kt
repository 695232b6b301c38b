package attendance.help

import app.analytics2.AnalyticsTracker

/**
 * Applies one intent of the attendance help sheet to this state. The arguments intent carries
 * the dialog's nav args; intents of other types leave the state as it is. [analytics] is the
 * view model's tracker, kept for intents that log.
 */
internal fun AttendanceHelpState.reduce(
    intent: AttendanceHelpIntent,
    @Suppress("UNUSED_PARAMETER") analytics: AnalyticsTracker
): AttendanceHelpState = when (intent) {
    is InitArgumentsIntent -> copy(
        type = AttendanceHelpType.INIT_ARGUMENTS,
        startDate = intent.startDate,
        endDate = intent.endDate,
        averageAttendance = intent.averageAttendance.toDouble(),
        totalCheckInCount = intent.checkInCount
    )
    else -> this
}
