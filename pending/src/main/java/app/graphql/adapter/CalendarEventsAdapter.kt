package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CalendarEvent2
import app.graphql.RoomSnapshot
import app.graphql.fragment.Space
import app.graphql.fragment.SpaceAdapter
import di.ListUtils

/**
 * Builds a RoomSnapshot from two named fields, __typename and calendarEvents, plus a Space
 * fragment that is read from the same object.
 */
public object CalendarEventsAdapter : Adapter<RoomSnapshot> {
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("__typename", "calendarEvents"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomSnapshot {
        var typename: String? = null
        var roomFragment: Space? = null
        var calendarEvents: List<CalendarEvent2>? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> typename = Adapters.a.a(reader, customScalarAdapters) as String?
                1 -> calendarEvents = Adapters.a(Adapters.c(TypedContainerAdapter, true)).c(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read only after the named-field loop ends. The reader is rewound so
        // SpaceAdapter.read starts over the same object rather than where the loop stopped.
        reader.rewind()
        roomFragment = SpaceAdapter.read(reader, customScalarAdapters)
        // If typename or calendarEvents was never read, `!!` throws NullPointerException.
        return RoomSnapshot(
            typename = typename!!,
            calendarEvents = calendarEvents!!,
            roomFragment = roomFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomSnapshot) {
        writer.y("__typename")
        Adapters.a.b(writer, customScalarAdapters, value.typename)
        writer.y("calendarEvents")
        Adapters.a(Adapters.c(TypedContainerAdapter, true)).e(writer, customScalarAdapters, value.calendarEvents)
        SpaceAdapter.fieldNames
        // The fragment is written after the two named fields and has no field name of its own.
        SpaceAdapter.write(writer, customScalarAdapters, value.roomFragment)
    }

}
