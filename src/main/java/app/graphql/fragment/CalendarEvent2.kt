/*
 * Pairs a __typename with a RoomCalendarEventFragment; CalendarEventAdapter builds it, and
 * toString prints it as CalendarEvent.
 */
package app.graphql.fragment

data class CalendarEvent2(
    val typename: String,
    val roomCalendarEventFragment: RoomCalendarEventFragment
) {
    override fun toString(): String =
        "CalendarEvent(__typename=$typename, roomCalendarEventFragment=$roomCalendarEventFragment)"
}
