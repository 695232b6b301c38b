/*
 * Reads and writes CheckInCalendarEventData, whose single required field checkInCalendarEvent is
 * handled by TypedCheckInFragmentAdapter wrapped with obj(true).
 */
package app.graphql.adapter

import app.graphql.CheckInCalendarEvent
import app.graphql.CheckInCalendarEventData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CheckInCalendarEventAdapter : Adapter<CheckInCalendarEventData> {
  private val RESPONSE_NAMES = listOf("checkInCalendarEvent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckInCalendarEventData {
    var checkInCalendarEvent: CheckInCalendarEvent? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The buffered wrapper is needed because TypedCheckInFragmentAdapter rewinds the reader to
        // read the same object a second time as a fragment.
        0 -> checkInCalendarEvent =
          TypedCheckInFragmentAdapter.obj(true).fromJson(reader,
              customScalarAdapters)
        else -> break@loop
      }
    }

    // A response without checkInCalendarEvent fails here with NullPointerException.
    return CheckInCalendarEventData(
        checkInCalendarEvent = checkInCalendarEvent!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckInCalendarEventData
  ) {
    writer.name("checkInCalendarEvent")
    TypedCheckInFragmentAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.checkInCalendarEvent)
  }
}
