package app.graphql

import app.graphql.adapter.CalendarStatesForDatesQueryDataAdapter
import app.graphql.selections.CalendarStatesForDatesQuerySelections
import app.graphql.type.Query
import java.time.Instant
import java.util.Date

/**
 * Both dates are required by the query. No order between them is checked here.
 */
data class CalendarStatesForDatesQuery(
    val startDate: Date,
    val endDate: Date,
    val locationId: String,
) : D.a0<CalendarStatesForDatesQueryData> {
    override fun name(): String = "CalendarStatesForDatesQuery"
    override fun id(): String = "8e450efffc023d4831045071b547d00f801702077a561fc9295b0832212fe805"
    override fun b(): String =
        "query CalendarStatesForDatesQuery(${'$'}startDate: DateTime!, ${'$'}endDate: DateTime!, ${'$'}locationId: ID!) { calendarStatesForDates(startDate: ${'$'}startDate, endDate: ${'$'}endDate, locationId: ${'$'}locationId) { calendarStates date disabledReasons } }"
    override fun a(): D.S_2<CalendarStatesForDatesQueryData> = D.c_2.c(CalendarStatesForDatesQueryDataAdapter, false)
    // Root "data" field of the query with its selections
    override fun c(): D.r_2 = D.r_2("data", Query.type, null, emptyList(), emptyList(), CalendarStatesForDatesQuerySelections.root)
    // Dates are written as ISO-8601 instants
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("startDate")
        // Instant.toString always prints UTC, whatever the device time zone. For example, 0 ms
        // becomes "1970-01-01T00:00:00Z", and 1500 ms becomes "1970-01-01T00:00:01.500Z", since
        // fractions appear only when non-zero.
        writer.F(Instant.ofEpochMilli(startDate.time).toString())
        writer.y("endDate")
        writer.F(Instant.ofEpochMilli(endDate.time).toString())
        writer.y("locationId")
        D.c_2.a.b(writer, customScalarAdapters, locationId)
    }
}
