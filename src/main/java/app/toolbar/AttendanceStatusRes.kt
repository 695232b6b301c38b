package app.toolbar

import com.mireno.app.R

/*
 * What the attendance card (AttendanceCardView) draws for each status: the day's icon and its text.
 * A loading card draws neither.
 */

/** The status icon; null while loading. */
val AttendanceStatus.iconRes: Int?
    get() = when (this) {
        AttendanceStatus.LOADING -> null
        AttendanceStatus.SCHEDULE_LIMITS, AttendanceStatus.SCHEDULED -> R.drawable.ic_calendar
        AttendanceStatus.CHECKED_IN, AttendanceStatus.NOT_ONSITE -> R.drawable.ic_location_pin
    }

/** The status text; null while loading. The schedule limit text is filled in with the weeks left. */
val AttendanceStatus.textRes: Int?
    get() = when (this) {
        AttendanceStatus.LOADING -> null
        AttendanceStatus.SCHEDULE_LIMITS -> R.string.msg_before_schedule_in_week
        AttendanceStatus.CHECKED_IN -> R.string.msg_arrived
        AttendanceStatus.NOT_ONSITE -> R.string.attendance_not_onsite
        AttendanceStatus.SCHEDULED -> R.string.scheduled
    }
