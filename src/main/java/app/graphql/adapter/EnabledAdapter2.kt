/*
 * Converts an EmployeeSignInStatus to and from a JSON object that holds a single required boolean,
 * enabled. fromJson keeps the last value seen under that name and stops on any other selectName
 * result. toJson writes the one field.
 */
package app.graphql.adapter

import app.graphql.EmployeeSignInStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object EnabledAdapter2 : Adapter<EmployeeSignInStatus> {
  val RESPONSE_NAMES: List<String> = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeSignInStatus {
    var enabled: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The value is passed by position; a missing enabled field throws at the !!.
    return EmployeeSignInStatus(
      enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeSignInStatus) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
