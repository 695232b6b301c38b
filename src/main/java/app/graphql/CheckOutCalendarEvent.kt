/*
 * Holds one response object as its GraphQL __typename plus the RoomCalendarEventFragment read from
 * it, with value equality, hashing and a toString over both fields.
 */
package app.graphql

import app.graphql.fragment.RoomCalendarEventFragment

class CheckOutCalendarEvent(
    val typename: String,
    val roomCalendarEventFragment: RoomCalendarEventFragment,
) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is CheckOutCalendarEvent
                && typename == other.typename
                && roomCalendarEventFragment == other.roomCalendarEventFragment)

    /**
     * Folds in typename, then the fragment, with the 31 multiplier, matching the fields equals
     * uses.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + roomCalendarEventFragment.hashCode()
        return result
    }

    override fun toString(): String =
        "CheckOutCalendarEvent(__typename=$typename, roomCalendarEventFragment=$roomCalendarEventFragment)"
}
