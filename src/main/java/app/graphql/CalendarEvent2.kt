/*
 * Wraps a room calendar event fragment with its __typename, and toString labels it CalendarEvent,
 * not CalendarEvent2.
 */
package app.graphql

import app.graphql.fragment.RoomCalendarEventFragment

data class CalendarEvent2(val typename: String, val roomCalendarEventFragment: RoomCalendarEventFragment) {
    override fun toString(): String =
        "CalendarEvent(__typename=$typename, roomCalendarEventFragment=$roomCalendarEventFragment)"
}
