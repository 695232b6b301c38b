/*
 * Room data: __typename, a check-in flag, calendar events in a mutable ArrayList, an optional
 * status and the RoomFragment; toString prints it as Room.
 */
package app.graphql.fragment

import java.util.ArrayList

data class Room3(
    val typename: String,
    val checkInEnabled: Boolean,
    val calendarEvents: ArrayList<CalendarEvent2>,
    val status: RoomStatus?,
    val roomFragment: RoomFragment
) {
    override fun toString(): String =
        "Room(__typename=$typename, checkInEnabled=$checkInEnabled, calendarEvents=$calendarEvents, status=$status, roomFragment=$roomFragment)"
}
