/*
 * Reads and writes CalendarInfoForDate, an object holding one required calendarInfo field whose
 * contents are delegated to CalendarInfoAdapter through a buffered obj(true) wrapper.
 */
package app.graphql.adapter

import app.graphql.CalendarInfo
import app.graphql.CalendarInfoForDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CalendarInfoAdapter2 : Adapter<CalendarInfoForDate> {
    val RESPONSE_NAMES = listOf("calendarInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarInfoForDate {
        var calendarInfo: CalendarInfo? = null
        while (true) {
            // Any selectName result other than 0 ends the loop, so calendarInfo is the only name
            // consumed here.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    calendarInfo = CalendarInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // A response without calendarInfo makes the !! throw a NullPointerException.
        return CalendarInfoForDate(
                calendarInfo = calendarInfo!!
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CalendarInfoForDate,
    ) {
        // The field name is written first, and the wrapped adapter then emits the nested object as
        // its value.
        writer.name("calendarInfo")
        CalendarInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.calendarInfo)
    }
}
