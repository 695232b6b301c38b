/*
 * Pairs a __typename with a ReservationFragment2 and compares both by value. toString labels the
 * object "Reservation".
 */
package app.graphql

import app.graphql.fragment.ReservationFragment2

class ReservationWrapper(
    val typename: String,
    val reservationFragment: ReservationFragment2
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReservationWrapper) return false

        if (typename != other.typename) return false
        if (reservationFragment != other.reservationFragment) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typename.hashCode()
        // For example, if the typename hashes to 2 and the fragment hashes to 5, the result is 31
        // * 2 + 5 = 67.
        result = 31 * result + reservationFragment.hashCode()
        return result
    }

    override fun toString(): String {
        return "Reservation(__typename=$typename, reservationFragment=$reservationFragment)"
    }
}
