/*
 * Maps a response object with one calendarStatesForDates array to CalendarStatesData and back,
 * passing each element through CalendarAdapter inside a list adapter.
 */
package app.graphql.adapter

import app.graphql.CalendarStatesData
import app.graphql.CalendarStatesForDate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CalendarStatesAdapter : Adapter<CalendarStatesData> {
  val FIELD_NAMES = listOf("calendarStatesForDates")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarStatesData {
    var calendarStatesForDates: List<CalendarStatesForDate>? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // No nullable() wraps this chain, so the array and each element are read as required
        // values; an empty array yields an empty list.
        0 -> calendarStatesForDates = CalendarAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // The parsed list is copied into an ArrayList for the constructor; a missing
    // calendarStatesForDates key makes the !! throw instead.
    return CalendarStatesData(
      ArrayList(calendarStatesForDates!!),
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CalendarStatesData,
  ) {
    writer.name("calendarStatesForDates")
    CalendarAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.calendarStatesForDates as List<CalendarStatesForDate>)
  }
}
