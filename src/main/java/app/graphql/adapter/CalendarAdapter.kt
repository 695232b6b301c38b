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
     * All three fields are required. List elements are nullable types, but the lists themselves
     * must be present.
     */
    val RESPONSE_NAMES = listOf("calendarStates", "date", "disabledReasons")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarStatesForDate {
        var calendarStates: List<CalendarStatesForDate.CalendarState?>? = null
        var date: Date? = null
        var disabledReasons: List<CalendarStatesForDate.DisabledReason?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> calendarStates = CompositeAdapter.adapter15.list().fromJson(reader, customScalarAdapters)
                // date is parsed by whichever adapter customScalarAdapters has registered for
                // BuiltinTypes.date, so the accepted format depends on that registration.
                1 -> date = customScalarAdapters.responseAdapterFor(BuiltinTypes.date).fromJson(reader, customScalarAdapters)
                2 -> disabledReasons = CompositeAdapter.adapter14.list().fromJson(reader, customScalarAdapters)
                else -> return CalendarStatesForDate(calendarStates!!, date!!, disabledReasons!!)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarStatesForDate) {
        writer.name("calendarStates")
        CompositeAdapter.adapter15.list().toJson(writer, customScalarAdapters, value.calendarStates)

        writer.name("date")
        // Uses the same registered adapter as read, so the written date has the form read expects.
        customScalarAdapters.responseAdapterFor(BuiltinTypes.date).toJson(writer, customScalarAdapters, value.date)

        writer.name("disabledReasons")
        CompositeAdapter.adapter14.list().toJson(writer, customScalarAdapters, value.disabledReasons)
    }
}
