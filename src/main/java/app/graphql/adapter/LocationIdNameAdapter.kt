/*
 * Converts DefaultLocation, a pair of id and name, to and from JSON; DefaultLocationAdapter uses
 * it for its nested defaultLocation field. Both fields are read as plain strings and written in
 * the order id, name.
 */
package app.graphql.adapter

import app.graphql.DefaultLocation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object LocationIdNameAdapter : Adapter<DefaultLocation> {
  val RESPONSE_NAMES: List<String> = listOf("id", "name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultLocation {
    var id: String? = null
    var name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, and StringAdapter is the non-nullable string adapter, so JSON null
    // is not accepted for either one.
    return DefaultLocation(
      id = id!!,
      name = name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultLocation) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
