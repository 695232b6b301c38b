package app.graphql2

import app.graphql.selections.CalendarEventSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2

/**
 * __typename plus CalendarEventSelections.fields under a "CalendarEvent" block;
 * checkOutCalendarEvent takes its "input" argument from the "input" variable.
 */
val calendarEventSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "CalendarEvent",
        listOf("CalendarEvent"),
        emptyList(),
        CalendarEventSelections.fields
    )
)


/**
 * Root selections for the checkOutCalendarEvent field.
 */
val checkOutCalendarEventField = listOf(
    D.r_2(
        "checkOutCalendarEvent",
        T5.h0_2.a(CalendarEvent2.type),
        null,
        emptyList(),
        ha.b_2.i("input", D.y_2("input")),
        calendarEventSelections
    )
)
