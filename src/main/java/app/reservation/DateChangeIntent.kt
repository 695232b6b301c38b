/*
 * Reservation event that carries a date chosen for the reservation view.
 */
package app.reservation

import java.util.Date

data class DateChangeIntent(val date: Date) : ReservationEvent()
