/*
 * Carries a tapped day and its marked status to the intent handler.
 */
package app.attendance.week

import unnamed.AttendanceDayType
import java.util.Date

data class AttendanceDateSelectedIntent(
    val selectedDate: Date,
    val attendanceDayType: AttendanceDayType,
    ) : AttendanceIntent()
