/*
 * Reads and writes DesksByEmailData, whose only field is the "getDesksByEmail" array.
 * FloorAdapter2 handles every element as an unbuffered object. DeskByEmail and GetDesksByEmail are
 * one imported type under two names, so the read type and the write cast agree.
 */
package app.graphql.adapter

import app.graphql.DesksByEmailData
import app.graphql.GetDesksByEmail as DeskByEmail
import app.graphql.GetDesksByEmail
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object DesksByEmailAdapter : Adapter<DesksByEmailData> {
  val RESPONSE_NAMES = listOf("getDesksByEmail")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DesksByEmailData {
    var desksByEmail: List<DeskByEmail>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // With obj(false), each element is streamed straight to FloorAdapter2 without a buffered
        // copy to rewind over.
        0 -> desksByEmail = FloorAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws NullPointerException if the response had no getDesksByEmail field. Otherwise the list
    // is passed on as read, with no ArrayList copy.
    return DesksByEmailData(desksByEmail!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DesksByEmailData) {
    writer.name("getDesksByEmail")
    FloorAdapter2.obj(false).list().toJson(writer, customScalarAdapters, (value.desksByEmail as List<GetDesksByEmail>))
  }
}
