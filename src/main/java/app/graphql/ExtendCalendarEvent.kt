/*
 * Wraps the room calendar event fragment returned after an event is extended, together with its
 * __typename.
 */
package app.graphql

import app.graphql.fragment.RoomCalendarEventFragment

data class ExtendCalendarEvent(val typename: String, val roomCalendarEventFragment: RoomCalendarEventFragment) {
    override fun toString(): String =
        "ExtendCalendarEvent(__typename=$typename, roomCalendarEventFragment=$roomCalendarEventFragment)"
}
