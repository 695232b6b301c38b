/*
 * Reads and writes a BasicAttendancePerformance whose single field, averageWeeklyAttendance, is a
 * double handled by Apollo's DoubleAdapter.
 */
package app.graphql.adapter

import app.graphql.BasicAttendancePerformance
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AverageWeeklyAttendanceAdapter : Adapter<BasicAttendancePerformance> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicAttendancePerformance {
    var averageWeeklyAttendance: Double? = null

    // Only index 0 keeps the loop going, so reading ends once the object has no more matching
    // names.
    while (reader.selectName(FIELD_NAMES) == 0) {
      averageWeeklyAttendance = DoubleAdapter.fromJson(reader, customScalarAdapters)
    }
    // Without the averageWeeklyAttendance key the value stays null and !! throws
    // NullPointerException, so the field is required.
    return BasicAttendancePerformance(averageWeeklyAttendance!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BasicAttendancePerformance,
  ) {
    writer.name("averageWeeklyAttendance")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.averageWeeklyAttendance)
  }

  val FIELD_NAMES: List<String> = listOf("averageWeeklyAttendance")
}
