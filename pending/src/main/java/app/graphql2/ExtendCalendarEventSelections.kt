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
     * __typename lets the response pick the CalendarEvent fragment, whose fields come from the
     * shared CalendarEventSelections list.
     */
    val calendarEventSelections: List<CompiledSelection> = listOf(
        CompiledField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledFragment(
            typeName        = "CalendarEvent",
            parentTypeNames = listOf("CalendarEvent"),
            condition       = emptyList(),
            fields          = CalendarEventSelections.calendarEventFields,
        ),
    )

    /**
     * The whole input object is passed as one variable named "input". The result is non-null.
     */
    val extendCalendarEventField: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "extendCalendarEvent",
            type       = TypeAdapters.nonNull(CalendarEvent2.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("input", CompiledVariable("input")),
            selections = calendarEventSelections,
        )
    )
}
