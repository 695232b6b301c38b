/*
 * Converts the top-level calendarInfoForDate field to and from CalendarInfoData, where the field
 * is optional. CalendarInfoAdapter2 handles the object, obj(false) wraps it without buffering, and
 * nullable() lets a JSON null map to a Kotlin null.
 */
package app.graphql.adapter

import app.graphql.CalendarInfoData
import app.graphql.CalendarInfoForDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CalendarInfoForDateAdapter : Adapter<CalendarInfoData> {
    val RESPONSE_NAMES = listOf("calendarInfoForDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarInfoData {
        var calendarInfoForDate: CalendarInfoForDate? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // For a JSON null, nullable() returns null without calling
                    // CalendarInfoAdapter2, so a null entry is not an error.
                    calendarInfoForDate = CalendarInfoAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // Unlike the required fields in the other adapters there is no !! here, so an absent field
        // also leaves calendarInfoForDate null.
        return CalendarInfoData(
                calendarInfoForDate = calendarInfoForDate
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarInfoData) {
        writer.name("calendarInfoForDate")
        CalendarInfoAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.calendarInfoForDate)
    }
}
