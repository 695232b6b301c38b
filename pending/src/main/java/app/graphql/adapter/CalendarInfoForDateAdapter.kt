package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CalendarInfoData
import app.graphql.CalendarInfoForDate

/**
 * CalendarInfoData's only field, calendarInfoForDate, may be null, unlike the inner calendarInfo.
 */
object CalendarInfoForDateAdapter : Adapter<CalendarInfoData> {
    val RESPONSE_NAMES = listOf("calendarInfoForDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarInfoData {
        var calendarInfoForDate: CalendarInfoForDate? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Both a JSON null and an absent key leave calendarInfoForDate null, and no
                    // exception is thrown.
                    calendarInfoForDate = Adapters.nullable(Adapters.obj(CalendarInfoAdapter2, false)).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        return CalendarInfoData(
                calendarInfoForDate = calendarInfoForDate
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarInfoData) {
        writer.name("calendarInfoForDate")
        // A null value is still written, so the calendarInfoForDate key is always emitted.
        Adapters.nullable(Adapters.obj(CalendarInfoAdapter2, false)).toJson(writer, customScalarAdapters, value.calendarInfoForDate)
    }
}
