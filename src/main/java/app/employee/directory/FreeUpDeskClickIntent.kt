/*
 * Holds a reservation and a nullable interval as a view intent compared by value: both fields must
 * match in equals, hashCode folds them with 31 and counts a null interval as 0, and another class
 * never equals it.
 */
package app.employee.directory

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Reservation

class FreeUpDeskClickIntent(
    val reservation: Reservation,
    val interval: Interval?,
) : ViewIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as FreeUpDeskClickIntent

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
        return "FreeUpDeskClickIntent(reservation=$reservation, interval=$interval)"
    }
}
