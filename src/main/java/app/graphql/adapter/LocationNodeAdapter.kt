/*
 * Decodes a calendar-event object in two passes: it first reads "__typename", then rewinds the
 * reader and has RoomCalendarEventAdapter read the whole object again for the fragment's fields.
 * Writing mirrors this, emitting the type name and then the fragment's fields into the same
 * object.
 */
package app.graphql.adapter

import app.graphql.CheckOutCalendarEvent
import app.graphql.fragment.RoomCalendarEventAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LocationNodeAdapter : Adapter<CheckOutCalendarEvent> {
  private val responseNames = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CheckOutCalendarEvent {
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns to the start of the current object, so the fragment adapter sees every
    // field; the reader must support rewinding, as a buffered obj(true) reader does.
    reader.rewind()
    val roomCalendarEventFragment = RoomCalendarEventAdapter.fromJson(reader, customScalarAdapters)

    return CheckOutCalendarEvent(
      typename = typename!!,
      roomCalendarEventFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckOutCalendarEvent,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RoomCalendarEventAdapter.toJson(writer, customScalarAdapters, value.roomCalendarEventFragment)
  }
}
