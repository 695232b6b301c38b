/*
 * Converts between EmployeeCallAnsweringFromMobile2 and an object whose only read field is the
 * boolean "enabled", and writes that single field back.
 */
package app.graphql.adapter

import app.graphql.EmployeeCallAnsweringFromMobile2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter4 : Adapter<EmployeeCallAnsweringFromMobile2> {
  val RESPONSE_NAMES = listOf("enabled")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeCallAnsweringFromMobile2 {
    var enabled: Boolean? = null
    // Only index 0 is handled, so the loop exits at the first selectName result other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The value is passed positionally. If "enabled" was not present, enabled!! throws.
    return EmployeeCallAnsweringFromMobile2(
        enabled!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EmployeeCallAnsweringFromMobile2,
  ) {
    writer.name("enabled")
    // Only the name and value are written, with no beginObject or endObject, so the caller must
    // have already opened the object.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
