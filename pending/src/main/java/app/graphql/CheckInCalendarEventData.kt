package app.graphql

import com.apollographql.apollo3.api.Mutation

public data class CheckInCalendarEventData(
    public val checkInCalendarEvent: CheckInCalendarEvent,
) : Mutation.Data {
    /**
     * Prints as "Data", the response root, not as CheckInCalendarEventData.
     */
    public override fun toString(): String = "Data(checkInCalendarEvent=$checkInCalendarEvent)"
}
