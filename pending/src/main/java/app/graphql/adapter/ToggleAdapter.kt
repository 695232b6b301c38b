package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.EmployeeGroups

/**
 * Same reading logic as EnabledAdapter, but it builds EmployeeGroups rather than EmployeeGroups1.
 */
internal object ToggleAdapter : Adapter<EmployeeGroups> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeGroups {
      var enabled: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing "enabled" value makes the !! throw. A JSON false is kept as false.
          0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return EmployeeGroups(
                enabled = enabled!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeGroups) {
      writer.name("enabled")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
