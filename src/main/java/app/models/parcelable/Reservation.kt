/*
 * Extension helpers for reservations: lookup by id, check-in state, and filtering out ended ones
 * before sorting.
 */
package app.models.parcelable

import app.listeners.SortComparator
import com.mireno.data.legacy.models.Reservation
import java.util.Date

fun List<Reservation>.findById(id: String?) = firstOrNull { it.id == id }

/**
 * True only when checkInTime is set and checkOutTime is null; a null reservation gives false.
 */
val Reservation?.isCheckedIn: Boolean
    get() = this?.checkInTime?.let{ this.checkOutTime == null } ?: false

// endTime is in seconds, Date.time in milliseconds
fun Reservation.hasEnded(date: Date) = this.endTime?.let{ it <= date.time / 1000 } ?: false

/**
 * Drops ended reservations, for example endTime 100 against date.time 100999 gives 100 and counts
 * as ended, then sorts the rest with SortComparator(7).
 */
fun List<Reservation>.activeSorted(date: Date): List<Reservation> {
    return filterNot { it.hasEnded(date) }.sortedWith(SortComparator(7))
}
