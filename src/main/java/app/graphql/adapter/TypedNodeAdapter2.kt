/*
 * Converts ExtendCalendarEvent, a __typename plus a room calendar event fragment, to and from
 * JSON. Reading makes two passes over one object: the loop pulls out __typename, then rewind
 * returns to the object's start and RoomCalendarEventAdapter parses the fragment's fields. Writing
 * puts __typename first and the fragment's fields after it in the same object.
 */
package app.graphql.adapter

import app.graphql.fragment.RoomCalendarEventAdapter
import app.graphql.ExtendCalendarEvent
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypedNodeAdapter2 : Adapter<ExtendCalendarEvent> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtendCalendarEvent {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The rewind sends the fragment adapter back to the first field, so it sees __typename and
    // every other field as well.
    reader.rewind()
    val roomCalendarEventFragment = RoomCalendarEventAdapter.fromJson(reader, customScalarAdapters)

    // __typename is checked only here, after the fragment is parsed, so a missing typename fails
    // only after that parsing is done.
    return ExtendCalendarEvent(
      typename = typename!!,
      roomCalendarEventFragment = roomCalendarEventFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtendCalendarEvent) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    RoomCalendarEventAdapter.toJson(writer, customScalarAdapters, value.roomCalendarEventFragment)
  }
}
