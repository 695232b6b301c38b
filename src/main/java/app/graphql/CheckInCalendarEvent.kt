/*
 * Pairs a GraphQL __typename with the RoomCalendarEventFragment fields selected on that object.
 */
package app.graphql

import app.graphql.fragment.RoomCalendarEventFragment

public data class CheckInCalendarEvent(
    public val __typename: String,
    public val roomCalendarEventFragment: RoomCalendarEventFragment,
)
