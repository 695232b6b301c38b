/*
 * Reservation event asking for a refresh, with an optional date.
 */
package app.reservation

import java.util.Date

data class RefreshReservationIntent(val date: Date?) : ReservationEvent()
