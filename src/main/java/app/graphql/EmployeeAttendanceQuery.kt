/*
 * Builds EmployeeAttendanceQuery, which reads averageWeeklyAttendance for the employee under the
 * me field over the window from startDate to endDate. MeAdapter parses the reply into MeData. Both
 * dates are sent as text instants rather than through a custom scalar adapter.
 */
package app.graphql

import app.graphql.adapter.MeAdapter
import app.graphql2.MeSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.time.Instant
import java.util.Date

data class EmployeeAttendanceQuery(
  val startDate: Date,
  val endDate: Date,
) : Query<MeData> {
  override fun id(): String = "e1ab9b5b9dadec7855d297001b7f427c230887b23bee74d711203957f4f8164c"

  override fun document(): String =
      "query EmployeeAttendanceQuery(${'$'}startDate: DateTime!, ${'$'}endDate: DateTime!) { me { id employee { id basicAttendancePerformance(startDateTime: ${'$'}startDate, endDateTime: ${'$'}endDate) { averageWeeklyAttendance } } } }"

  override fun name(): String = "EmployeeAttendanceQuery"

  override fun adapter(): Adapter<MeData> = MeAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  )
  .selections(MeSelections.meFields)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // DateTime values are sent as ISO-8601 instants
    writer.name("startDate")
    // Date.time is epoch milliseconds, so a Date at 1500 ms becomes 1970-01-01T00:00:01.500Z.
    // Instant.toString renders in UTC whatever the device time zone is.
    writer.value(Instant.ofEpochMilli(startDate.time).toString())
    writer.name("endDate")
    // The dates are written as given, with no check that endDate falls after startDate.
    writer.value(Instant.ofEpochMilli(endDate.time).toString())
  }
}
