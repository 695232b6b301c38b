/*
 * Reads and writes OnInviteSummary: a required string id, a required expected arrival time and an
 * optional flow object handled by EmployeeCentricAdapter2. The arrival time does not go through a
 * custom scalar adapter. It is read with readEpochMillis into a Date and written as text built
 * from that Date's millisecond value.
 */
package app.graphql.adapter

import app.graphql.FlowData
import app.graphql.OnInviteSummary
import app.navigation.ComposeHelpers.readEpochMillis
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VisitorFlowAdapter : Adapter<OnInviteSummary> {
  val RESPONSE_NAMES = listOf("id", "expectedArrivalTime", "flow")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInviteSummary {
    var id: String? = null
    var expectedArrivalTime: Date? = null
    var flow: FlowData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // readEpochMillis consumes this field's value from the reader directly, and its result is
        // wrapped in a java.util.Date.
        1 -> expectedArrivalTime = Date(readEpochMillis(reader))
        // Whether flow is a JSON null or absent, it ends up null.
        2 -> flow = EmployeeCentricAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and expectedArrivalTime are forced with !!, so either one missing throws
    // NullPointerException, while a missing flow does not.
    return OnInviteSummary(id!!, expectedArrivalTime!!, flow)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInviteSummary) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("expectedArrivalTime")
    // Written as an ISO-8601 instant string
    writer.value(Instant.ofEpochMilli(value.expectedArrivalTime.time).toString())
    writer.name("flow")
    EmployeeCentricAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.flow)
  }
}
