/*
 * Wraps one reservation as a view intent: equals requires the exact same class and an equal
 * reservation, hashCode is the reservation's hash, and toString shows the reservation.
 */
package app.employee.directory

import com.mireno.data.legacy.models.Reservation

class ScheduleItemClickIntent(
    val reservation: Reservation,
) : ViewIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ScheduleItemClickIntent

        if (reservation != other.reservation) return false

        return true
    }

    override fun hashCode(): Int {
        return reservation.hashCode()
    }

    override fun toString(): String {
        return "ScheduleItemClickIntent(reservation=$reservation)"
    }
}
