/*
 * Builds the compiled selections for the createCalendarEvent mutation. The created event selects
 * only its room. The room selects __typename, the shared Room fields and its calendarEvents, and
 * each of those events expands through CalendarEventFields.fields. The object holds that event
 * list and exposes it, and the root field, under extra names.
 */
package app.graphql2

import app.graphql2.CalendarEventFields as CalendarEventSelections
import app.graphql.selections.RoomFieldSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import app.schema.CheckIn
import com.apollographql.apollo3.api.CompiledSelection
import app.schema.Room2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Used for each element of a room's calendarEvents, with __typename beside a CalendarEvent
 * fragment over the object's fields list.
 */
val roomCalendarEventSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("CalendarEvent", listOf("CalendarEvent")).selections(CalendarEventSelections.fields).build()
)

/**
 * calendarEvents takes its input argument from the variable eventInput, not from the input
 * variable the root field uses, so the two values are set independently.
 */
val roomFields = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Room", listOf("Room")).selections(RoomFieldSelections.fields).build(),
    CompiledField.Builder("calendarEvents", CalendarEvent2.type.notNull().list()).arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("eventInput")).build())).selections(roomCalendarEventSelections).build()
)


/**
 * Selections for the room of the created calendar event.
 */
val roomField = listOf(
    CompiledField.Builder("room", Room2.type).selections(roomFields).build()
)

/**
 * Root selections for the createCalendarEvent field.
 */
val createCalendarEventField = listOf(
    CompiledField.Builder("createCalendarEvent", CalendarEvent2.type.notNull()).arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build())).selections(roomField).build()
)

/**
 * Compiled selections of fragment RoomCalendarEventFragment on CalendarEvent (under the three
 * names the calendar-event mutations read), and the createCalendarEvent root field.
 */
object CalendarEventFields {
    // id, startDatetime and endDatetime are non-null, and summary may be null. attendeeEmails is a
    // list of non-null strings. checkIn is nullable and selects only its checkInAt time.
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("summary", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("startDatetime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("endDatetime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("attendeeEmails", BuiltinTypes.stringScalar.notNull().list()).build(),
        CompiledField.Builder("checkIn", CheckIn.type).selections(
            listOf(CompiledField.Builder("checkInAt", BuiltinTypes.dateTime).build())
        ).build()
    )
    // Both aliases return the same list instance as fields on every access.
    val calendarEventFields: List<CompiledSelection> get() = fields
    val calendarEventSelections: List<CompiledSelection> get() = fields
    // The package-qualified name reaches the top-level list. Unqualified, it would resolve to this
    // member, and the getter would call itself.
    val createCalendarEventField: List<CompiledSelection> get() = app.graphql2.createCalendarEventField
}
