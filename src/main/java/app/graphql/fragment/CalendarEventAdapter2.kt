/*
 * Converts a RoomStatus to and from a JSON object with the keys currentCalendarEventId, status and
 * time. The event id passes through NullableAnyAdapter with no type. status is matched against the
 * raw values of RoomStatusEnum. time is read as epoch milliseconds with
 * ComposeHelpers.readEpochMillis and stored in a Date.
 */
package app.graphql.fragment

import app.navigation.ComposeHelpers
import app.schema.RoomStatusEnum
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CalendarEventAdapter2 : Adapter<RoomStatus> {
    @JvmField
    val keys = listOf("currentCalendarEventId", "status", "time")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoomStatus {
        var currentCalendarEventId: Any? = null
        var status: RoomStatusEnum? = null
        var time: Date? = null

        while(true) {
            when(reader.selectName(keys)) {
                0 -> currentCalendarEventId = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    val rawValue = reader.nextString()!!
                    // Values this client doesn't know map to UNKNOWN__
                    status = RoomStatusEnum.values().firstOrNull { it.rawValue == rawValue }
                        ?: RoomStatusEnum.UNKNOWN__
                }
                2 -> {
                    time = Date(ComposeHelpers.readEpochMillis(reader))
                }
                else -> break
            }
        }
        // A missing status or time key makes its !! throw, but currentCalendarEventId may stay
        // null.
        return RoomStatus(
            currentCalendarEventId = currentCalendarEventId,
            status = status!!,
            time = time!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoomStatus) {
        writer.name("currentCalendarEventId")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.currentCalendarEventId)
        writer.name("status")
        writer.value(value.status.rawValue)
        writer.name("time")
        // time is written as an ISO-8601 instant string, for example 1970-01-01T00:00:01Z for 1000
        // ms. Reading it back relies on readEpochMillis accepting this form.
        writer.value(Instant.ofEpochMilli(value.time.time).toString())
    }
}
