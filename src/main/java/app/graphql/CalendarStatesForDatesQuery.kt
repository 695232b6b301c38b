/*
 * Describes one GraphQL query for the Apollo runtime, which asks for calendar states between two
 * dates at one location, each result carrying calendarStates, date and disabledReasons. The client
 * calls serializeVariables to write the three variables, sends document() or the fixed id(), and
 * decodes the reply through adapter() into CalendarStatesData.
 */
package app.graphql

import app.graphql.adapter.CalendarStatesAdapter
import app.graphql2.CalendarStatesForDatesQuery as CalendarStatesForDatesQuerySelections
import app.schema.Query as QueryType
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class CalendarStatesForDatesQuery(
    val startDate: Date,
    val endDate: Date,
    val locationId: String,
) : Query<CalendarStatesData> {
    override fun name(): String = "CalendarStatesForDatesQuery"
    override fun id(): String = "8e450efffc023d4831045071b547d00f801702077a561fc9295b0832212fe805"
    override fun document(): String =
        "query CalendarStatesForDatesQuery(${'$'}startDate: DateTime!, ${'$'}endDate: DateTime!, ${'$'}locationId: ID!) { calendarStatesForDates(startDate: ${'$'}startDate, endDate: ${'$'}endDate, locationId: ${'$'}locationId) { calendarStates date disabledReasons } }"
    override fun adapter(): Adapter<CalendarStatesData> = CalendarStatesAdapter.obj(false)
    // Root "data" field of the query with its selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(CalendarStatesForDatesQuerySelections.calendarStatesForDatesFields).build()
    // Dates are written as ISO-8601 instants
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("startDate")
        // The value goes through epoch milliseconds, so the string is in UTC: a Date at 1500 ms
        // becomes 1970-01-01T00:00:01.500Z.
        writer.value(Instant.ofEpochMilli(startDate.time).toString())
        writer.name("endDate")
        writer.value(Instant.ofEpochMilli(endDate.time).toString())
        writer.name("locationId")
        // locationId fills an ID! variable, which is written as a plain JSON string.
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
    }
}
