package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CreateCalendarEventData
import app.graphql.RoomRecord

/**
 * Holds only the "room" field; room stays null if the field never appears in the object.
 */
internal object RoomAdapter : Adapter<CreateCalendarEventData> {
    val RESPONSE_NAMES = listOf("room")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCalendarEventData {
      var room: RoomRecord? = null
      while (true) {
        // Any result other than index 0 ends the object and builds the result from what was read
        // so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> room = Adapters.nullable(Adapters.obj(CalendarEventsDataAdapter, true)).fromJson(reader, customScalarAdapters)
          else ->
            return CreateCalendarEventData(
                room = room
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCalendarEventData) {
      writer.name("room")
      // A null room is still written, as an explicit null value.
      Adapters.nullable(Adapters.obj(CalendarEventsDataAdapter, true)).toJson(writer, customScalarAdapters, value.room)
    }
}
