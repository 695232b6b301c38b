/*
 * Carries a reservation and an optional interval as a view intent with value equality: equals
 * compares both fields, and hashCode combines them with 31, a null interval adding 0, so a
 * reservation hashing to h gives 31*h; the javaClass check keeps subclasses unequal.
 */
package app.employee.directory

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation

class CheckInDeskClickIntent(
    val reservation: Reservation,
    val interval: Interval?,
) : ViewIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as CheckInDeskClickIntent

        if (reservation != other.reservation) return false
        if (interval != other.interval) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reservation.hashCode()
        result = 31 * result + (interval?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckInDeskClickIntent(reservation=$reservation, interval=$interval)"
    }
}
