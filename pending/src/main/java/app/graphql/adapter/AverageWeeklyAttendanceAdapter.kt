package app.graphql.adapter

import app.graphql.BasicAttendancePerformance
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

object AverageWeeklyAttendanceAdapter : Adapter<BasicAttendancePerformance> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicAttendancePerformance {
    var averageWeeklyAttendance: Double? = null

    // The loop repeats while the one listed field matches. A missing field throws at
    // averageWeeklyAttendance!!.
    while (reader.selectName(FIELD_NAMES) == 0) {
      averageWeeklyAttendance = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
    }
    return BasicAttendancePerformance(averageWeeklyAttendance = averageWeeklyAttendance!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BasicAttendancePerformance,
  ) {
    // This writes no beginObject or endObject, only the name/value pair.
    writer.name("averageWeeklyAttendance")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.averageWeeklyAttendance)
  }

  val FIELD_NAMES: List<String> = listOf("averageWeeklyAttendance")
}
