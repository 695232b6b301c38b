/*
 * Reads and writes DeleteInvite as a JSON object with one required string id.
 */
package app.graphql.adapter

import app.graphql.DeleteInvite
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object IdAdapter5 : Adapter<DeleteInvite> {
  private val RESPONSE_NAMES = listOf(
      "id"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteInvite {
    var id: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only index 0 is meaningful; any other result from selectName ends the loop.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DeleteInvite(
        id = id!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteInvite
  ) {
    // Writes only the name/value pair; opening and closing the surrounding object is left to the
    // caller or an obj wrapper.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
