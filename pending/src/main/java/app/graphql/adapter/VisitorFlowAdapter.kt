package app.graphql.adapter

import app.graphql.FlowData
import app.graphql.OnInviteSummary
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.time.readEpochMillis
import java.time.Instant
import java.util.Date

object VisitorFlowAdapter : Adapter<OnInviteSummary> {
  val RESPONSE_NAMES = listOf("id", "expectedArrivalTime", "flow")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInviteSummary {
    var id: String? = null
    var expectedArrivalTime: Date? = null
    var flow: FlowData? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        // Date holds millisecond precision, the same unit as the value read here.
        1 -> expectedArrivalTime = Date(readEpochMillis(reader))
        2 -> flow = Adapters.nullable(Adapters.obj(EmployeeCentricAdapter2, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // id and expectedArrivalTime are required and throw at !! if absent; flow may stay null.
    return OnInviteSummary(id!!, expectedArrivalTime!!, flow)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInviteSummary) {
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("expectedArrivalTime")
    // Written as an ISO-8601 instant string
    writer.value(Instant.ofEpochMilli(value.expectedArrivalTime.time).toString())
    writer.name("flow")
    Adapters.nullable(Adapters.obj(EmployeeCentricAdapter2, false)).toJson(writer, customScalarAdapters, value.flow)
  }
}
