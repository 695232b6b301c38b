package app.models.parcelable

import com.mireno.data.legacy.models.Reservation

/** The reservation of [reservations] whose id is [id]; null for a null id or none matching. */
fun Reservation.Companion.findById(id: String?, reservations: List<Reservation>): Reservation? =
    id?.let { reservations.firstOrNull { reservation -> reservation.id == it } }
