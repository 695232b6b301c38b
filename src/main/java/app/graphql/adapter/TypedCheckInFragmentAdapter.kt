/*
 * Reads a CheckInCalendarEvent as its __typename plus a room calendar event fragment taken from
 * the same JSON object, and writes both back into one object.
 */
package app.graphql.adapter

import app.graphql.CheckInCalendarEvent
import app.graphql.fragment.RoomCalendarEventAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

object TypedCheckInFragmentAdapter : Adapter<CheckInCalendarEvent> {
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckInCalendarEvent {
    var typename: String? = null

    // Only __typename is collected here; the loop stops at the first selectName result other than
    // 0.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // RoomCalendarEventAdapter must see the object from its beginning, hence the rewind;
    // CheckInCalendarEventAdapter supplies a rewindable reader by wrapping this adapter with
    // obj(true).
    reader.rewind()
    val roomCalendarEventFragment = RoomCalendarEventAdapter.fromJson(reader, customScalarAdapters)
    return CheckInCalendarEvent(
        __typename = typename!!,
        roomCalendarEventFragment = roomCalendarEventFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckInCalendarEvent
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    RoomCalendarEventAdapter.toJson(writer, customScalarAdapters, value.roomCalendarEventFragment)
  }
}
