package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Count
import app.graphql.EmployeesWithoutPhoneNumbers

/**
 * No field here is required, so an empty object yields count = null.
 */
internal object CountAdapter : Adapter<EmployeesWithoutPhoneNumbers> {
    val RESPONSE_NAMES = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeesWithoutPhoneNumbers {
      var count: Count? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> count = Adapters.nullable(Adapters.obj(MisconfigurationTotalAdapter, false)).fromJson(reader, customScalarAdapters)
          else ->
            return EmployeesWithoutPhoneNumbers(
                count = count
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeesWithoutPhoneNumbers) {
      writer.name("count")
      // A null count is written as an explicit null rather than left out.
      Adapters.nullable(Adapters.obj(MisconfigurationTotalAdapter, false)).toJson(writer, customScalarAdapters, value.count)
    }
}
