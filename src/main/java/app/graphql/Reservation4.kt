/*
 * Pairs the response's typename string with the ReservationFragment2 data, kept as one nested
 * object.
 */
package app.graphql

import app.graphql.fragment.ReservationFragment2

data class Reservation4(
    val typename: String,
    val reservationFragment: ReservationFragment2,
) {
    // Printed under the GraphQL type name
    override fun toString(): String = "Reservation(__typename=$typename, reservationFragment=$reservationFragment)"
}
