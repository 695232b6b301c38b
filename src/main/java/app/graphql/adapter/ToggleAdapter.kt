/*
 * Maps an object with a single required boolean "enabled" to EmployeeGroups and back; it matches
 * EnabledAdapter except for the target type.
 */
package app.graphql.adapter

import app.graphql.EmployeeGroups
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object ToggleAdapter : Adapter<EmployeeGroups> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeGroups {
      var enabled: Boolean? = null
      while (true) {
        // If "enabled" never appears, the `!!` in the return throws NullPointerException; a
        // repeated key keeps the last value read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return EmployeeGroups(
                enabled!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeGroups) {
      // toJson writes only the "enabled" key.
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
