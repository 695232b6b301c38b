/*
 * Converts a JSON object holding calendarStates, date and disabledReasons into
 * CalendarStatesForDate and back. fromJson collects each field as it arrives and builds the result
 * once selectName reports no further listed field, while toJson writes the three names in a fixed
 * order. Both lists go through element adapters taken from CompositeAdapter wrapped in list(). The
 * date goes through whatever adapter customScalarAdapters holds for BuiltinTypes.date.
 */
package app.graphql.adapter

import app.graphql.CalendarStatesForDate
import app.adapter.CompositeAdapter
import app.schema.BuiltinTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object CalendarAdapter: Adapter<CalendarStatesForDate> {
    /**
     * Order matters here: selectName returns the position in this list, which the when branches in
     * fromJson match as 0, 1 and 2.
     */
    val RESPONSE_NAMES = listOf("calendarStates", "date", "disabledReasons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarStatesForDate {
        var calendarStates: List<Any>? = null
        var date: Date? = null
        var disabledReasons: List<Any>? = null

        // Loops until selectName yields no listed index. A field absent from the input leaves its
        // variable null, so the !! at construction throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> calendarStates = CompositeAdapter.calendarDayStatusAdapter.list().fromJson(reader, customScalarAdapters)
                1 -> date = customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).fromJson(reader, customScalarAdapters)
                2 -> disabledReasons = CompositeAdapter.visitorStateTypeAdapter.list().fromJson(reader, customScalarAdapters)
                else -> return CalendarStatesForDate(ArrayList(calendarStates!!), date!!, ArrayList(disabledReasons!!))
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarStatesForDate) {
        writer.name("calendarStates")
        CompositeAdapter.calendarDayStatusAdapter.list().toJson(writer, customScalarAdapters, value.calendarStates as List<Any>)

        writer.name("date")
        customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).toJson(writer, customScalarAdapters, value.date)

        writer.name("disabledReasons")
        CompositeAdapter.visitorStateTypeAdapter.list().toJson(writer, customScalarAdapters, value.disabledReasons as List<Any>)
    }
}
