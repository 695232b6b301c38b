package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CalendarStatesData

/**
 * Reads calendarStatesForDates as a list whose elements are each parsed by CalendarAdapter.
 */
object CalendarStatesAdapter : Adapter<CalendarStatesData> {
  val FIELD_NAMES = listOf("calendarStatesForDates")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarStatesData {
    var calendarStatesForDates: List<Calendar>? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        0 -> calendarStatesForDates = Adapters.list(Adapters.obj(CalendarAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The list is required. An empty array yields an empty list, and an absent field throws on !!.
    return CalendarStatesData(
      calendarStatesForDates = calendarStatesForDates!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalendarStatesData,
  ) {
    writer.name("calendarStatesForDates")
    Adapters.list(Adapters.obj(CalendarAdapter,
            false)).toJson(writer, customScalarAdapters, value.calendarStatesForDates)
  }
}
