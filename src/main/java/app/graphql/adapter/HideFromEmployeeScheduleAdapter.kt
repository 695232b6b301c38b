/*
 * Reads and writes UpdateEmployeeSchedulePreference as a single required boolean,
 * hideFromEmployeeSchedule; fromJson collects the field in a loop and toJson emits it under the
 * same name.
 */
package app.graphql.adapter

import app.graphql.UpdateEmployeeSchedulePreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object HideFromEmployeeScheduleAdapter : Adapter<UpdateEmployeeSchedulePreference> {
  val RESPONSE_NAMES = listOf("hideFromEmployeeSchedule")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEmployeeSchedulePreference {
    var hideFromEmployeeSchedule: Boolean? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A repeated occurrence of the field overwrites the earlier value, so the last one wins.
        0 -> hideFromEmployeeSchedule = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The assertion throws if the flag was absent, so callers never receive a default value.
    return UpdateEmployeeSchedulePreference(
        hideFromEmployeeSchedule!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEmployeeSchedulePreference) {
    writer.name("hideFromEmployeeSchedule")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hideFromEmployeeSchedule)
  }
}
