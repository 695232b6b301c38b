/*
 * Holds the room record returned when a calendar event is created, which may be null.
 */
package app.graphql

data class CreateCalendarEventData(val room: RoomRecord?) {
    override fun toString(): String = "CreateCalendarEvent(room=$room)"
}
