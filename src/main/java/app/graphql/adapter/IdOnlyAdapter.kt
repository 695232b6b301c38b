/*
 * Maps a JSON object holding only an id string to AddTicket and back.
 */
package app.graphql.adapter

import app.graphql.AddTicket
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdOnlyAdapter : Adapter<AddTicket> {
  private val FIELD_NAMES = listOf("id")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddTicket {
    var __id: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // StringAdapter reads the id as a JSON string.
        0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! throws when the object had no id field, so this adapter does not build an AddTicket
    // without an id.
    return AddTicket(
        id = __id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddTicket) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
