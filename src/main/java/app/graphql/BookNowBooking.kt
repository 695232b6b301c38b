/*
 * Pairs a GraphQL __typename with a booking fragment and compares, hashes and prints both, so two
 * values match only when the type name and the fragment both match.
 */
package app.graphql

import app.graphql.fragment.BookingFragment

class BookNowBooking(val typename: String, val bookingFragment: BookingFragment) {
    override fun toString(): String {
        return "BookNow(__typename=$typename, bookingFragment=$bookingFragment)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookNowBooking) return false
        if (typename != other.typename) return false
        if (bookingFragment != other.bookingFragment) return false
        return true
    }

    /**
     * Multiplies the typename hash by 31 and adds the fragment hash; with hashes 2 and 5 the
     * result is 67.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = result * 31 + bookingFragment.hashCode()
        return result
    }
}
