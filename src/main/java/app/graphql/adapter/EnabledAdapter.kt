/*
 * Maps an object holding a single required boolean "enabled" to EmployeeGroups1 and back.
 */
package app.graphql.adapter

import app.graphql.EmployeeGroups1
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object EnabledAdapter : Adapter<EmployeeGroups1> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeGroups1 {
      var enabled: Boolean? = null
      while (true) {
        // Keys other than "enabled" are skipped; if "enabled" is missing, the `!!` in the return
        // throws NullPointerException, and a repeated key keeps the last value read.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return EmployeeGroups1(
                enabled!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeGroups1) {
      writer.name("enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
