package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CreateCalendarEventData
import app.graphql.CreateCalendarEventData2

/**
 * Reads the createCalendarEvent field through RoomAdapter.
 */
internal object CreateCalendarEventMutationAdapter : Adapter<CreateCalendarEventData2> {
    val RESPONSE_NAMES = listOf("createCalendarEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCalendarEventData2 {
      var createCalendarEvent: CreateCalendarEventData? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the room nested inside it, createCalendarEvent is required: if it is absent,
          // the !! throws NullPointerException.
          0 -> createCalendarEvent = Adapters.obj(RoomAdapter, false).fromJson(reader, customScalarAdapters)
          else ->
            return CreateCalendarEventData2(
                createCalendarEvent = createCalendarEvent!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCalendarEventData2) {
      writer.name("createCalendarEvent")
      Adapters.obj(RoomAdapter, false).toJson(writer, customScalarAdapters, value.createCalendarEvent)
    }
}
