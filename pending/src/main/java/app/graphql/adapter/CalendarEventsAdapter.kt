/*
 * Converts a room snapshot between GraphQL JSON and RoomSnapshot. Reading picks out __typename and
 * the calendarEvents array, then rewinds so SpaceAdapter can parse the same object's fields into
 * the room fragment. Writing puts all three parts into one flat object. No beginObject or
 * endObject call appears here, so the caller must already have the reader or writer inside the
 * object, and only its fields are handled.
 */
package app.graphql.adapter

import app.graphql.CalendarEvent2
import app.graphql.RoomSnapshot
import app.graphql.fragment.Space
import app.graphql.fragment.SpaceAdapter
import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object CalendarEventsAdapter : Adapter<RoomSnapshot> {
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("__typename", "calendarEvents"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomSnapshot {
        var typename: String? = null
        var roomFragment: Space? = null
        var calendarEvents: List<CalendarEvent2>? = null
        while (true) {
            // selectName returns the index of the next listed field, skipping unlisted ones. It
            // returns -1 at the object's end, which breaks the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> calendarEvents = TypedContainerAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The loop has already consumed every field, so without rewinding SpaceAdapter would find
        // nothing left to read.
        reader.rewind()
        roomFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
        // A missing __typename or calendarEvents throws at !!. The event list is copied into a new
        // ArrayList.
        return RoomSnapshot(
            typename!!,
            ArrayList(calendarEvents!!),
            roomFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomSnapshot) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("calendarEvents")
        TypedContainerAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.calendarEvents as List<CalendarEvent3>))
        SpaceAdapter.fieldNames
        SpaceAdapter.toJson(writer, customScalarAdapters, value.roomFragment)
    }

}
