/*
 * Reads and writes one required boolean field, enabled, as an EmployeeDirectory value, using the
 * stock BooleanAdapter for the scalar.
 */
package app.graphql.adapter

import app.graphql.EmployeeDirectory
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter17 : Adapter<EmployeeDirectory> {
  val RESPONSE_NAMES = singletonList2("enabled")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): EmployeeDirectory {
    var f: Boolean? = null
    // Any selectName result other than 0 ends the loop. After that, a missing enabled field makes
    // f!! throw rather than default to false.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> f = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return EmployeeDirectory(f!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EmployeeDirectory,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
