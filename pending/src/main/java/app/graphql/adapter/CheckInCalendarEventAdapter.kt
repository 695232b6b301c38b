package app.graphql.adapter

import app.graphql.CheckInCalendarEvent
import app.graphql.CheckInCalendarEventData
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter

object CheckInCalendarEventAdapter : Adapter<CheckInCalendarEventData> {
  private val RESPONSE_NAMES = listOf("checkInCalendarEvent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CheckInCalendarEventData {
    var checkInCalendarEvent: CheckInCalendarEvent? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Wrapped with true because TypedCheckInFragmentAdapter calls reader.rewind() inside its
        // object.
        0 -> checkInCalendarEvent =
          Adapters.objectAdapter(TypedCheckInFragmentAdapter, true).fromJson(reader,
              customScalarAdapters)
        else -> break@loop
      }
    }

    // An absent "checkInCalendarEvent" throws NullPointerException at the !!.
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
    Adapters.objectAdapter(TypedCheckInFragmentAdapter, true).toJson(writer, customScalarAdapters,
        value.checkInCalendarEvent)
  }
}
