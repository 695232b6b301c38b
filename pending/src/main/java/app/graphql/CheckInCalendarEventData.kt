package app.graphql

import D.O

public data class CheckInCalendarEventData(
    public val checkInCalendarEvent: CheckInCalendarEvent,
) : O {
    /**
     * Prints as "Data", the response root, not as CheckInCalendarEventData.
     */
    public override fun toString(): String = "Data(checkInCalendarEvent=$checkInCalendarEvent)"
}
