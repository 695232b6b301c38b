package app.graphql.adapter

import app.graphql.CalendarStatesForDate
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.adapter.CompositeAdapter
import app.schema.BuiltinTypes
import java.util.Date

object CalendarAdapter: Adapter<CalendarStatesForDate> {
    /**
     * All three fields are required. List elements are nullable types, but the lists themselves
     * must be present.
     */
    val RESPONSE_NAMES = listOf("calendarStates", "date", "disabledReasons")

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalendarStatesForDate {
        var calendarStates: List<CalendarStatesForDate.CalendarState?>? = null
        var date: Date? = null
        var disabledReasons: List<CalendarStatesForDate.DisabledReason?>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> calendarStates = Adapters.list(CompositeAdapter.adapter15).fromJson(reader, customScalarAdapters)
                // date is parsed by whichever adapter customScalarAdapters has registered for
                // BuiltinTypes.date, so the accepted format depends on that registration.
                1 -> date = customScalarAdapters.getAdapter(BuiltinTypes.date).fromJson(reader, customScalarAdapters)
                2 -> disabledReasons = Adapters.list(CompositeAdapter.adapter14).fromJson(reader, customScalarAdapters)
                else -> return CalendarStatesForDate(calendarStates!!, date!!, disabledReasons!!)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalendarStatesForDate) {
        writer.name("calendarStates")
        Adapters.list(CompositeAdapter.adapter15).toJson(writer, customScalarAdapters, value.calendarStates)

        writer.name("date")
        // Uses the same registered adapter as read, so the written date has the form read expects.
        customScalarAdapters.getAdapter(BuiltinTypes.date).toJson(writer, customScalarAdapters, value.date)

        writer.name("disabledReasons")
        Adapters.list(CompositeAdapter.adapter14).toJson(writer, customScalarAdapters, value.disabledReasons)
    }
}
