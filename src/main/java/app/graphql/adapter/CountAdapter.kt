/*
 * Reads and writes the EmployeesWithoutPhoneNumbers object, whose single optional "count" key
 * holds a nested object handled by MisconfigurationTotalAdapter.
 */
package app.graphql.adapter

import app.graphql.Count
import app.graphql.EmployeesWithoutPhoneNumbers
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object CountAdapter : Adapter<EmployeesWithoutPhoneNumbers> {
    val RESPONSE_NAMES = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeesWithoutPhoneNumbers {
      var count: Count? = null
      while (true) {
        // Unknown keys are skipped; when no listed key is left, selectName returns -1 and the
        // result is built, with count null if the key was absent or null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> count = MisconfigurationTotalAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
          else ->
            return EmployeesWithoutPhoneNumbers(
                count = count
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeesWithoutPhoneNumbers) {
      // The "count" key is written every time, with JSON null when the value is null.
      writer.name("count")
      MisconfigurationTotalAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.count)
    }
}
