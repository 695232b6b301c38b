package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Response data where extendCalendarEvent is never null.
 */
data class ExtendCalendarEventData(val extendCalendarEvent: ExtendCalendarEvent) : Mutation.Data {
    override fun toString(): String = "Data(extendCalendarEvent=$extendCalendarEvent)"
}
