/*
 * Builds the compiled selections for the checkOutCalendarEvent mutation. Its input argument is
 * bound to the variable input. The non-null event it returns is read as __typename plus
 * CalendarEventFields.fields, reached through the CalendarEventSelections alias.
 */
package app.graphql2

import app.graphql2.CalendarEventFields as CalendarEventSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

val calendarEventSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("CalendarEvent", listOf("CalendarEvent")).selections(CalendarEventSelections.fields).build()
)


/**
 * Root selections for the checkOutCalendarEvent field.
 */
val checkOutCalendarEventField = listOf(
    CompiledField.Builder("checkOutCalendarEvent", CalendarEvent2.type.notNull()).arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build())).selections(calendarEventSelections).build()
)

/** The checkOutCalendarEvent root field under the name CheckOutCalendarEventMutation reads. */
object CheckOutCalendarEventFields {
    // Qualified with the package so the getter returns the top-level list rather than recursing
    // into itself.
    val checkOutCalendarEventField get() = app.graphql2.checkOutCalendarEventField
}
