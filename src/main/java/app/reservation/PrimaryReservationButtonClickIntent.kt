/*
 * Reservation event for a primary button click, with an optional interval.
 */
package app.reservation

import com.mireno.data.core.models.Interval

data class PrimaryReservationButtonClickIntent(val interval: Interval?) : ReservationEvent()
