/*
 * Describes the checkInCalendarEvent mutation as Apollo compiled selections. The root passes one
 * argument, input, bound to the variable of the same name. It returns a non-null CalendarEvent2
 * that reads __typename and then the fields of CalendarEventFields, which is imported here as
 * CalendarEventSelections.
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
import com.apollographql.apollo3.api.CompiledSelection

/**
 * Edits to the shared CalendarEventFields selection change this mutation's result too.
 * calendarEventSelections must stay above the root list, which reads it during initialization.
 */
object CheckInCalendarEventMutation {
    // CompiledSelection set for CalendarEvent
    val calendarEventSelections = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CalendarEvent", listOf("CalendarEvent")).selections(CalendarEventSelections.calendarEventSelections).build()
    )

    // Root fields for checkInCalendarEvent mutation
    val checkInCalendarEventFields = listOf(
        CompiledField.Builder("checkInCalendarEvent", CalendarEvent2.type.notNull()).arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build())).selections(calendarEventSelections).build()
    )

}
