/*
 * Converts a Room3 to and from JSON. It handles __typename, checkInEnabled, calendarEvents and
 * status itself and passes the remaining room fields to SpaceAdapter. Reading makes one pass for
 * these four keys, rewinds, and lets SpaceAdapter read the same object from its start. Writing
 * emits the four keys and then SpaceAdapter's fields into the same object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RoomDetailsAdapter : Adapter<Room3> {
    @JvmField
    val keys = listOf("__typename", "checkInEnabled", "calendarEvents", "status")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Room3 {
        var `__typename`: String? = null
        var checkInEnabled: Boolean? = null
        var calendarEvents: List<Any>? = null
        var status: RoomStatus? = null
        loop@ while (true) {
            when(reader.selectName(keys)) {
                0 -> `__typename` = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> checkInEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // list() maps each array element through CalendarEventAdapter. The result is typed
                // List<Any> here and is cast to List<CalendarEvent2> when the Room3 is built.
                2 -> calendarEvents =
                    CalendarEventAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                // Through nullable(), status may be JSON null or absent, which leaves Room3.status
                // null. Unlike the other three keys, it gets no !! check.
                3 -> status = CalendarEventAdapter2.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The rewind sends SpaceAdapter back to the start of the object, because the loop above
        // has read up to its end.
        reader.rewind()
        val roomFragment = SpaceAdapter.fromJson(reader, customScalarAdapters)
        // __typename, checkInEnabled and calendarEvents must all be present, or their !! throws.
        // The events are copied into a new ArrayList.
        return Room3(
            typename = `__typename`!!,
            checkInEnabled = checkInEnabled!!,
            roomFragment = roomFragment,
            calendarEvents = ArrayList(calendarEvents!! as List<CalendarEvent2>),
            status = status
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Room3
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("checkInEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.checkInEnabled)
        writer.name("calendarEvents")
        // The same obj and list wrappers are used as in fromJson, so events and status are written
        // in the same shape they are read.
        CalendarEventAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.calendarEvents)
        writer.name("status")
        CalendarEventAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.status)
        SpaceAdapter.toJson(writer, customScalarAdapters, value.roomFragment)
    }

}
