/*
 * Pairs a type name with the reservation fragment it carries.
 */
package app.graphql

import app.graphql.fragment.ReservationFragment2

data class DeskReservation(
    val __typename: String,
    val reservationFragment: ReservationFragment2
)
