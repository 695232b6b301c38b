/*
 * Reads and writes a CalendarEvent3 as its __typename plus a RoomCalendarEventAdapter fragment
 * taken from the same JSON object. fromJson scans for __typename, rewinds, and hands the whole
 * object to the fragment adapter. toJson writes __typename and then the fragment's fields flat in
 * that same object.
 */
package app.graphql.adapter

import app.graphql.CalendarEvent3
import app.graphql.fragment.RoomCalendarEventAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedContainerAdapter : Adapter<CalendarEvent3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarEvent3 {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment adapter rereads the object from its first field, so the reader must be
        // rewound after the __typename scan.
        reader.rewind()
        val roomCalendarEventFragment = RoomCalendarEventAdapter.fromJson(reader, customScalarAdapters)
        // If __typename was absent, the !! throws NullPointerException here, after the fragment
        // has already been parsed.
        return CalendarEvent3(typeName!!, roomCalendarEventFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarEvent3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        RoomCalendarEventAdapter.FRAGMENT_VARIABLES.takeIf { it.isNotEmpty() }?.also {
        }
        RoomCalendarEventAdapter.toJson(writer, customScalarAdapters, value.roomCalendarEventFragment)
    }
}
