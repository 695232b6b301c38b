package app.graphql2

import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.CalendarEventSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2

object ExtendCalendarEventSelections {
    /**
     * __typename lets the response pick the CalendarEvent fragment, whose fields come from the
     * shared CalendarEventSelections list.
     */
    val calendarEventSelections: List<Selection2> = listOf(
        RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        InlineFragment(
            typeName        = "CalendarEvent",
            parentTypeNames = listOf("CalendarEvent"),
            condition       = emptyList(),
            fields          = CalendarEventSelections.calendarEventFields,
        ),
    )

    /**
     * The whole input object is passed as one variable named "input". The result is non-null.
     */
    val extendCalendarEventField: List<RootField> = listOf(
        RootField(
            fieldName  = "extendCalendarEvent",
            type       = TypeAdapters.nonNull(CalendarEvent2.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("input", ArgumentVariable("input")),
            selections = calendarEventSelections,
        )
    )
}
