/*
 * Reservation wrapper pairing __typename with ReservationFragment2, and toString prints the name
 * Reservation without either numeric suffix.
 */
package app.graphql

import app.graphql.fragment.ReservationFragment2

data class Reservation6(
  val __typename: String,
  val reservationFragment: ReservationFragment2
) {
    override fun toString(): String =
        "Reservation(__typename=${__typename}, reservationFragment=${reservationFragment})"
}
