/*
 * Wraps the single checkOutCalendarEvent result of a mutation response as Mutation.Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CheckOutData(
    val checkOutCalendarEvent: CheckOutCalendarEvent,
) : Mutation.Data {
  override fun toString(): String = "Data(checkOutCalendarEvent=$checkOutCalendarEvent)"
}
