/*
 * Reads and writes RoomRecord, the room returned with a created calendar event. fromJson loops
 * over __typename and calendarEvents, then rewinds the same object so SpaceAdapter can pick out
 * the room fragment fields. toJson writes the typename, the event list, then the fragment's fields
 * into the same object.
 */
package app.graphql.adapter

import app.graphql.RoomRecord
import app.graphql.fragment.CalendarEventAdapter
import app.graphql.fragment.SpaceAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * The room a created calendar event returns (`room { __typename ...RoomFragment calendarEvents
 * { __typename ...RoomCalendarEventFragment } }`): reads the room's own fields, then the shared
 * RoomFragment fields from the same object, as RoomDetailsAdapter does.
 */
object CalendarEventsDataAdapter : Adapter<RoomRecord> {
    val RESPONSE_NAMES = listOf("__typename", "calendarEvents")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomRecord {
        var typename: String? = null
        var calendarEvents: List<Any>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each event is read with obj(true) so its own fragment adapter can rewind it; the
                // list adapter applies that wrapper to each element.
                1 -> calendarEvents = CalendarEventAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Must follow the loop: the loop has already consumed the room's fields, and without the
        // rewind SpaceAdapter would read none of them.
        reader.rewind()
        val roomFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
        // A missing typename or calendarEvents throws NullPointerException; the events are copied
        // into a new ArrayList.
        return RoomRecord(typename!!, ArrayList(calendarEvents!!), roomFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomRecord) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("calendarEvents")
        @Suppress("UNCHECKED_CAST")
        CalendarEventAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.calendarEvents as List<Any>)
        SpaceAdapter.toJson(writer, customScalarAdapters, value.roomFragment)
    }
}
