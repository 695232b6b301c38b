package app.graphql2

import app.graphql.selections.CalendarEventSelections
import app.graphql.selections.RoomFieldSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import app.schema.Room2

/**
 * createCalendarEvent selects only room from the created event, so event fields come back only
 * through room.calendarEvents.
 */
val roomCalendarEventSelections = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "CalendarEvent",
        listOf("CalendarEvent"),
        emptyList(),
        CalendarEventSelections.fields
    )
)

/**
 * calendarEvents sits beside the Room block, not inside it, and takes "input" from "eventInput",
 * so it does not reuse the mutation's own "input" value.
 */
val roomFields = listOf(
    D.r_2("__typename", T5.h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
    D.s_2(
        "Room",
        listOf("Room"),
        emptyList(),
        RoomFieldSelections.fields
    ),
    D.r_2(
        "calendarEvents",
        ha.b_2.e(T5.h0_2.a(CalendarEvent2.type)),
        null,
        emptyList(),
        ha.b_2.i("input", D.y_2("eventInput")),
        roomCalendarEventSelections
    )
)


/**
 * Selections for the room of the created calendar event.
 */
val roomField = listOf(
    D.r_2(
        "room",
        Room2.type,
        null,
        emptyList(),
        emptyList(),
        roomFields
    )
)

/**
 * Root selections for the createCalendarEvent field.
 */
val createCalendarEventField = listOf(
    D.r_2(
        "createCalendarEvent",
        T5.h0_2.a(CalendarEvent2.type),
        null,
        emptyList(),
        ha.b_2.i("input", D.y_2("input")),
        roomField
    )
)
