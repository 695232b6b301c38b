/*
 * Pairs a GraphQL __typename with its RoomCalendarEventFragment; toString prints it under the name
 * CalendarEvent.
 */
package app.graphql

data class CalendarEvent3(
    val __typename: String,
    val roomCalendarEventFragment: app.graphql.fragment.RoomCalendarEventFragment,
) {
    override fun toString(): String =
        "CalendarEvent(__typename=$__typename, roomCalendarEventFragment=$roomCalendarEventFragment)"
}
