/*
 * Carries the dialog's four navigation values into the view model as one intent.
 */
package attendance.help

import java.util.Date

internal data class InitArgumentsIntent(
    val startDate: Date,
    val endDate: Date,
    val checkInCount: Int,
    val averageAttendance: Float
) : AttendanceHelpIntent()
