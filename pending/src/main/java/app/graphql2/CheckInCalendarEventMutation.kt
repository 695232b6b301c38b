package app.graphql2

import D.r_2
import D.s_2
import D.y_2
import T5.h0_2
import app.graphql.selections.CalendarEventSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import ha.b_2

/**
 * Root for the checkInCalendarEvent mutation. Its one argument, input, is built with b_2.i rather
 * than a list of p_2 entries as the other mutations use. The returned CalendarEvent reads
 * __typename, then the shared CalendarEventSelections.
 */
object CheckInCalendarEventMutation {
    // Selection set for CalendarEvent
    val calendarEventSelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "CalendarEvent",
            listOf("CalendarEvent"),
            emptyList(),
            CalendarEventSelections.calendarEventSelections
        )
    )

    // Root fields for checkInCalendarEvent mutation
    val checkInCalendarEventFields = listOf(
        r_2(
            "checkInCalendarEvent",
            h0_2.a(CalendarEvent2.type),
            null,
            emptyList(),
            b_2.i("input", y_2("input")),
            calendarEventSelections
        )
    )

}
