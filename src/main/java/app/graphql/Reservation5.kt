/*
 * Pairs a __typename with a reservation fragment, and toString labels it Reservation.
 */
package app.graphql

import app.graphql.fragment.ReservationFragment2

data class Reservation5(val typename: String, val reservationFragment: ReservationFragment2) {
    override fun toString(): String =
        "Reservation(__typename=$typename, reservationFragment=$reservationFragment)"
}
