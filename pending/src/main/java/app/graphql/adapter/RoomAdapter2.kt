/*
 * Converts the single required "room" field of a response between JSON and RoomQueryData,
 * delegating the nested object to CalendarEventsAdapter wrapped in a buffered object adapter.
 */
package app.graphql.adapter

import app.graphql.RoomQueryData
import app.graphql.RoomSnapshot
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RoomAdapter2 : Adapter<RoomQueryData> {
  private val responseNames = listOf("room")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): RoomQueryData {
    var room: RoomSnapshot? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> room = CalendarEventsAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RoomQueryData(
      room = room!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RoomQueryData,
  ) {
    writer.name("room")
    // obj(true) writes the braces of the nested room object; this method itself writes only the
    // name and the value.
    CalendarEventsAdapter.obj(true).toJson(writer, customScalarAdapters, value.room)
  }
}
