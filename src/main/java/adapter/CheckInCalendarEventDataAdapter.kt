/*
 * Converts the check-in calendar event response between JSON and its data class with Apollo's
 * streaming reader and writer. The outer adapter reads the single checkInCalendarEvent field and
 * hands that object to the nested adapter, wrapped by obj(true) so it is buffered. The nested
 * adapter reads __typename, rewinds to the start of the object, and lets the room calendar event
 * fragment adapter read the same fields again, so the result carries both the type name and the
 * parsed fragment.
 */
package adapter

import app.graphql.CheckInCalendarEvent
import app.graphql.CheckInCalendarEventData
import app.graphql.fragment.RoomCalendarEventAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Response of CheckInCalendarEvent: { checkInCalendarEvent { __typename ...RoomCalendarEventFragment } }.
 */
object CheckInCalendarEventDataAdapter : Adapter<CheckInCalendarEventData> {
    private val RESPONSE_NAMES = listOf("checkInCalendarEvent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInCalendarEventData {
        var checkInCalendarEvent: CheckInCalendarEvent? = null
        while (true) {
            // selectName gives the index of a matching name in RESPONSE_NAMES; any other result
            // ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> checkInCalendarEvent = CheckInCalendarEventAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without the field throws IllegalStateException with this message instead of
        // building data with a null event.
        return CheckInCalendarEventData(checkNotNull(checkInCalendarEvent) { "checkInCalendarEvent was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckInCalendarEventData) {
        writer.name("checkInCalendarEvent")
        CheckInCalendarEventAdapter.obj(true).toJson(writer, customScalarAdapters, value.checkInCalendarEvent)
    }

    /** The event: its __typename, then the fragment's fields read again from the start of the object. */
    private object CheckInCalendarEventAdapter : Adapter<CheckInCalendarEvent> {
        private val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckInCalendarEvent {
            var typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Rewinding relies on the buffered object that obj(true) supplies; without it the
            // fragment adapter would start after the fields already consumed.
            reader.rewind()
            val fragment = RoomCalendarEventAdapter.fromJson(reader, customScalarAdapters)
            return CheckInCalendarEvent(checkNotNull(typename) { "__typename was not found" }, fragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckInCalendarEvent) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same object right after __typename, matching how
            // fromJson reads both from one object.
            RoomCalendarEventAdapter.toJson(writer, customScalarAdapters, value.roomCalendarEventFragment)
        }
    }
}
