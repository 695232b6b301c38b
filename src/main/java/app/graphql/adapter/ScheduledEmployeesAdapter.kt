/*
 * Unwraps the scheduledEmployees field into ScheduledEmployeesData, passing the nested object to
 * ScheduledEmployeesPageAdapter through obj() for both parsing and writing.
 */
package app.graphql.adapter

import app.graphql.ScheduledEmployees
import app.graphql.ScheduledEmployeesData
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ScheduledEmployeesAdapter : Adapter<ScheduledEmployeesData> {
  val RESPONSE_NAMES = singletonList2("scheduledEmployees")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): ScheduledEmployeesData {
    var _scheduledEmployees: ScheduledEmployees? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _scheduledEmployees =
          ScheduledEmployeesPageAdapter.obj().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // The field is required: the result is built only when scheduledEmployees was read, and
    // otherwise !! throws.
    return ScheduledEmployeesData(_scheduledEmployees!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ScheduledEmployeesData,
  ) {
    // This name must match the entry in RESPONSE_NAMES so that output written here parses back
    // through fromJson.
    writer.name("scheduledEmployees")
    ScheduledEmployeesPageAdapter.obj().toJson(writer, customScalarAdapters, value.scheduledEmployees)
  }
}
