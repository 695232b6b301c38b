/*
 * Handles the data object of the create-calendar-event mutation: its one required
 * "createCalendarEvent" field is read and written through RoomAdapter.
 */
package app.graphql.adapter

import app.graphql.CreateCalendarEventData
import app.graphql.CreateCalendarEventData2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object CreateCalendarEventMutationAdapter : Adapter<CreateCalendarEventData2> {
    val RESPONSE_NAMES = listOf("createCalendarEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCalendarEventData2 {
      var createCalendarEvent: CreateCalendarEventData? = null
      while (true) {
        // A missing key leaves the variable null, so the `!!` in the return throws
        // NullPointerException; obj(false) reads the nested object straight from the stream
        // without buffering it first.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> createCalendarEvent = RoomAdapter.obj(false).fromJson(reader, customScalarAdapters)
          else ->
            return CreateCalendarEventData2(
                createCalendarEvent = createCalendarEvent!!
            )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCalendarEventData2) {
      writer.name("createCalendarEvent")
      // Writing uses the same obj(false) wrapper as reading, so the field round-trips through
      // RoomAdapter unchanged in shape.
      RoomAdapter.obj(false).toJson(writer, customScalarAdapters, value.createCalendarEvent)
    }
}
