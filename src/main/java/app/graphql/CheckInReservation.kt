package app.graphql

import app.graphql.fragment.ReservationFragment2

/**
 * Holds the __typename string beside ReservationFragment2 data; neither may be null.
 */
data class CheckInReservation(
        val typename: String,
        val reservationFragment: ReservationFragment2
) {
    // String form uses the GraphQL field names
    override fun toString(): String =
            "CheckInReservation(__typename=$typename, reservationFragment=$reservationFragment)"
}
