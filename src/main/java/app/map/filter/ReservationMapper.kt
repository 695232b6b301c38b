/*
 * Turns a GraphQL Reservation6 into a Reservation by copying only its reservation fragment.
 */
package app.map.filter

import app.graphql.Reservation6
import com.mireno.data.legacy.models.Reservation

object ReservationMapper : ((Reservation6) -> Reservation) {
    override fun invoke(it: Reservation6): Reservation =
            Reservation(reservationFragment = it.reservationFragment)
}
