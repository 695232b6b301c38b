/*
 * Intent asking for attendance over a date range. Two intents are equal only when both their start
 * and end dates are equal, and the hash is 31 times the start hash plus the end hash.
 */
package app.attendance

import java.util.Date

class LoadAttendanceIntent(val startDate: Date, val endDate: Date) : AttendanceIntent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is LoadAttendanceIntent) {
            return false
        }

        if (startDate != other.startDate) {
            return false
        }

        if (endDate != other.endDate) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "LoadEmployeeAttendanceIntent(startDate=$startDate, endDate=$endDate)"
    }


}
