/*
 * Pairs a reservation's GraphQL __typename with its ReservationFragment2 fields, keeping the type
 * name beside the fragment data.
 */
package app.graphql

import app.graphql.fragment.ReservationFragment2

data class Reservation3(
    val __typename: String,
    val reservationFragment: ReservationFragment2,
) {
    // Printed under the GraphQL type name.
    override fun toString(): String =
        "Reservation(__typename=${__typename}, reservationFragment=$reservationFragment)"
}
