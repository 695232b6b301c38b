/*
 * Pairs a GraphQL __typename with ReservationFragment2 data, and toString labels the typename as
 * __typename.
 */
package app.graphql.fragment

data class ReservationFragment(
    val typename: String,
    val reservationFragment: app.graphql.fragment.ReservationFragment2
) {
    override fun toString(): String =
        "Reservation(__typename=$typename, reservationFragment=$reservationFragment)"
}
