/*
 * Reads and writes the CreateCalendarEventData object, whose only field "room" is an optional
 * nested object handled by CalendarEventsDataAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateCalendarEventData
import app.graphql.RoomRecord
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object RoomAdapter : Adapter<CreateCalendarEventData> {
    val RESPONSE_NAMES = listOf("room")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCalendarEventData {
      var room: RoomRecord? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the room object before CalendarEventsDataAdapter reads it;
          // nullable() lets a JSON null, like a missing key, leave room null.
          0 -> room = CalendarEventsDataAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else ->
            return CreateCalendarEventData(
                room = room
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCalendarEventData) {
      writer.name("room")
      // The "room" key is written every time, as JSON null when room is null.
      CalendarEventsDataAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.room)
    }
}
