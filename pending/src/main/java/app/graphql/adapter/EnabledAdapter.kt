package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.EmployeeGroups1

/**
 * Same shape as ToggleAdapter, but it builds EmployeeGroups1, so the two cannot stand in for each
 * other.
 */
internal object EnabledAdapter : Adapter<EmployeeGroups1> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeGroups1 {
      var enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing "enabled" field makes the !! throw NullPointerException.
          0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return EmployeeGroups1(
                enabled = enabled!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeGroups1) {
      writer.name("enabled")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
