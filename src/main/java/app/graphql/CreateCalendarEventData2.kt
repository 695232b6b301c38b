/*
 * Wraps the createCalendarEvent field as mutation response data, printed under the label Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateCalendarEventData2(val createCalendarEvent: CreateCalendarEventData) :
    Mutation.Data {
    override fun toString(): String = "Data(createCalendarEvent=$createCalendarEvent)"
}
