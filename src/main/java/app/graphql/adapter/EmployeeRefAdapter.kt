/*
 * Converts between Me and an object with a required string "id" and an optional "employee" object.
 * The employee is parsed by AttendancePerformanceAdapter, which forms the chain Me, then
 * Employee2, then BasicAttendancePerformance. At each level an adapter reads its own keys with
 * selectName and delegates the nested object to the next adapter.
 */
package app.graphql.adapter

import app.graphql.Employee2
import app.graphql.Me
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object EmployeeRefAdapter : Adapter<Me> {
  val RESPONSE_NAMES = listOf("id", "employee")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Me {
    var id: String? = null
    var employee: Employee2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> employee = AttendancePerformanceAdapter.obj(false).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // id!! makes "id" mandatory. A missing or null "employee" leaves employee null.
    return Me(
        id = id!!, employee = employee
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Me,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("employee")
    // A null employee is written as JSON null, and the "employee" key is still emitted.
    AttendancePerformanceAdapter.obj(false).nullable().toJson(writer, customScalarAdapters,
        value.employee)
  }
}
