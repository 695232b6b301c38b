/*
 * Builds the extendCalendarEvent field, which takes one input variable and returns a calendar
 * event read as __typename plus a CalendarEvent fragment.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql2.CalendarEventFields as CalendarEventSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object ExtendCalendarEventSelections {
    /**
     * CalendarEventSelections is an import alias for CalendarEventFields in this same package, so
     * calendarEventFields comes from that object, not from this one.
     */
    val calendarEventSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("CalendarEvent", listOf("CalendarEvent")).selections(CalendarEventSelections.calendarEventFields).build(),
    )

    val extendCalendarEventField: List<CompiledField> = listOf(
        CompiledField.Builder("extendCalendarEvent", TypeAdapters.nonNull(CalendarEvent2.type)).arguments(CollectionFormatter.singleArgument("input", CompiledVariable("input"))).selections(calendarEventSelections).build()
    )
}
