package common

import com.mireno.data.legacy.models.Reservation

/**
 * Orders a day's reservations by start time (all-day ones, without a start, first), then by desk
 * name. [kind] is the comparator's number among the app's list orderings; this one orders reservations.
 */
class ReservationComparator(val kind: Int) : Comparator<Reservation> {
    override fun compare(a: Reservation, b: Reservation): Int =
        compareValuesBy(a, b, { it.startTime ?: Int.MIN_VALUE }, { it.desk.deskName })
}
