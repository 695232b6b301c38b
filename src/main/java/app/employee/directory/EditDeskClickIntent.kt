/*
 * Wraps a single reservation as a view intent whose equality, hash and text form all come from
 * that reservation, so two intents holding equal reservations compare equal.
 */
package app.employee.directory

import com.mireno.data.legacy.models.Reservation

class EditDeskClickIntent(
    val reservation: Reservation,
) : ViewIntent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as EditDeskClickIntent

        if (reservation != other.reservation) return false

        return true
    }

    override fun hashCode(): Int {
        return reservation.hashCode()
    }

    override fun toString(): String {
        return "EditDeskClickIntent(reservation=$reservation)"
    }
}
