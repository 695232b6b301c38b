/*
 * Converts Visitor3 to and from an object with one optional string, fullName.
 */
package app.graphql.adapter

import app.graphql.Visitor3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FullNameAdapter : Adapter<Visitor3> {
  val RESPONSE_NAMES = listOf("fullName")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Visitor3 {
    var fullName: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableStringAdapter lets a JSON null through as a Kotlin null.
        0 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No assertion is made here, so a missing fullName yields a Visitor3 whose fullName is null.
    return Visitor3(
        fullName = fullName
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Visitor3) {
    writer.name("fullName")
    // A null fullName is written out as JSON null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
  }
}
