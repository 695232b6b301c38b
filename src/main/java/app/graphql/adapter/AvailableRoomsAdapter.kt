/*
 * Converts the availableRooms response object to and from AvailableRoomsData, whose single field
 * is a non-null list of rooms. Each room is handled by TypedNodeAdapter5 inside a buffered object
 * adapter and a list adapter, so fromJson and toJson treat every element the same way.
 */
package app.graphql.adapter

import app.graphql.AvailableRoom
import app.graphql.AvailableRoomsData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AvailableRoomsAdapter : Adapter<AvailableRoomsData> {
  val RESPONSE_NAMES = listOf("availableRooms")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableRoomsData {
    var availableRooms: List<AvailableRoom>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> availableRooms = TypedNodeAdapter5.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if availableRooms never appeared in the object; otherwise the parsed list is copied
    // into a new ArrayList.
    return AvailableRoomsData(
        ArrayList(availableRooms!!)
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableRoomsData) {
    writer.name("availableRooms")
    TypedNodeAdapter5.obj(true).list().toJson(writer, customScalarAdapters, (value.availableRooms as List<AvailableRoom>))
  }
}
