/*
 * Reservation event carrying the newly selected, non-null time interval.
 */
package app.reservation

import com.mireno.data.core.models.Interval

data class TimeRangeUpdatedIntent(val selectedInterval: Interval) : ReservationEvent()
