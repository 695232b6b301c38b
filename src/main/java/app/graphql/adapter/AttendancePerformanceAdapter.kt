/*
 * Converts between Employee2 and an object with a required integer "id" and an optional nested
 * "basicAttendancePerformance". toJson writes these two fields in the same order. The nested
 * object goes through AverageWeeklyAttendanceAdapter wrapped by obj(false), which does not buffer
 * it, and by nullable(), so a JSON null yields a null field. EmployeeRefAdapter uses this adapter
 * for its "employee" field.
 */
package app.graphql.adapter

import app.graphql.BasicAttendancePerformance
import app.graphql.Employee2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AttendancePerformanceAdapter : Adapter<Employee2> {
  val RESPONSE_NAMES = listOf("id", "basicAttendancePerformance")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Employee2 {
    var id: Int? = null
    var basicAttendancePerformance: BasicAttendancePerformance? = null
    // Keys may arrive in any order, because selectName maps each one to its index in
    // RESPONSE_NAMES. The loop stops once selectName returns an index that is not handled here.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> basicAttendancePerformance =
            AverageWeeklyAttendanceAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // "id" is required, so id!! throws if it is absent. A missing performance object simply stays
    // null.
    return Employee2(
        id = id!!, basicAttendancePerformance = basicAttendancePerformance
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Employee2,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("basicAttendancePerformance")
    // When the field is null, nullable() writes a JSON null rather than leaving the key out.
    AverageWeeklyAttendanceAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.basicAttendancePerformance)
  }
}
