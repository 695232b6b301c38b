/*
 * Holds the query response's calendarInfoForDate field, which may be null.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class CalendarInfoData(
    val calendarInfoForDate: CalendarInfoForDate?
) : Query.Data {
  override fun toString(): String = "Data(calendarInfoForDate=$calendarInfoForDate)"
}
