/*
 * Map action selecting a reservation by id, together with an interval.
 */
package app.map

import com.mireno.data.core.models.Interval

data class SelectReservationIntent(
    val reservationId: String,
    val activeInterval: Interval,
) : MapAction()
