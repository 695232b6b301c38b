/*
 * Converts MarkEmployeeAsFavorite, which carries only an id, to and from a one-field JSON object.
 * fromJson reads id as a string and stops once selectName yields anything but 0. toJson writes the
 * id back under the same name.
 */
package app.graphql.adapter

import app.graphql.MarkEmployeeAsFavorite
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object IdAdapter : Adapter<MarkEmployeeAsFavorite> {
  val RESPONSE_NAMES: List<String> = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkEmployeeAsFavorite {
    var id: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without id throws at the !!.
    return MarkEmployeeAsFavorite(
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkEmployeeAsFavorite) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
