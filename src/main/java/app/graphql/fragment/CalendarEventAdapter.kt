/*
 * Reads a calendar event object in two passes. The first pass picks out __typename. The reader is
 * then rewound so that RoomCalendarEventAdapter reads the same object again into the fragment, and
 * both are wrapped in a CalendarEvent2. Writing emits __typename first and then the fragment's
 * fields into the same open object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CalendarEventAdapter : Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, _customScalarAdapters: CustomScalarAdapters): Any {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, _customScalarAdapters)
                else -> break@loop
            }
        }

        // The rewind needs a reader that can replay the current object. If __typename was absent,
        // the !! below throws NullPointerException.
        reader.rewind()
        val roomCalendarEventFragment = RoomCalendarEventAdapter.fromJson(reader, _customScalarAdapters)
        return CalendarEvent2(
            typename = typename!!,

            roomCalendarEventFragment = roomCalendarEventFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val value = value as CalendarEvent2
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        RoomCalendarEventAdapter.FIELD_NAMES
        RoomCalendarEventAdapter.toJson(writer, customScalarAdapters, value.roomCalendarEventFragment)
    }
}
