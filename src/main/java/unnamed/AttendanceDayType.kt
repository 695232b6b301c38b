package unnamed

/**
 * How a day of the attendance week is marked: scheduled (checked in or not) or not at all.
 */
sealed class AttendanceDayType {

    /** A scheduled day; [isCheckedIn] when the user also checked in that day. */
    data class MarkedStatus(val isCheckedIn: Boolean) : AttendanceDayType()

    /** A day without a schedule. */
    object NoneStatus : AttendanceDayType()
}
