/*
 * Reads and writes a single optional "employeeCentric" boolean as Flow1Data.
 */
package app.graphql.adapter

import app.graphql.Flow1Data
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmployeeCentricAdapter : Adapter<Flow1Data> {
  private val responseNames = listOf("employeeCentric")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Flow1Data {
    var employeeCentric: Boolean? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // NullableBooleanAdapter maps JSON null to null, and a missing key leaves the local null
        // too, so Flow1Data can hold true, false or null.
        0 -> employeeCentric = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Flow1Data(
      employeeCentric = employeeCentric
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Flow1Data,
  ) {
    writer.name("employeeCentric")
    // A null value is emitted as JSON null rather than leaving the key out.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.employeeCentric)
  }
}
