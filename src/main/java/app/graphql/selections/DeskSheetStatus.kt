/*
 * Assembles the compiled selections of a room map feature. roomMapSelections holds one room field,
 * whose children combine RoomFragment's fields, a direct checkInEnabled, calendar events filtered
 * by the $eventInput variable, and the room's status. roomFragmentFields repeats the same list as
 * RoomFieldSelections.roomFields. Properties initialize in textual order, so each list sits above
 * the list that embeds it.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import app.schema.CheckIn
import app.schema.LocationType
import app.schema.Room2
import app.schema.RoomStatus
import app.schema.RoomStatusEnum
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * Compiled selections of fragment RoomMapFeatureFragment on RoomMapFeature: room { __typename ...RoomFragment
 * checkInEnabled calendarEvents(input: $eventInput) { __typename ...RoomCalendarEventFragment }
 * status { currentCalendarEventId status time } }. A query built from these must declare $eventInput.
 */
internal object DeskSheetStatus {
    /**
     * A single __typename field reused in room and in each calendar event; the returned type name
     * is what the Room and CalendarEvent inline fragments are matched against.
     */
    private val typename = CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build()

    /** fragment RoomFragment on Room. */
    private val roomFragmentFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("name", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("displayName", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("capacity", BuiltinTypes.intScalar).build(),
        CompiledField.Builder("amenities", BuiltinTypes.stringScalar.notNull().list().notNull()).build(),
        CompiledField.Builder("checkInEnabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("backgroundImageUrl", BuiltinTypes.urlScalar).build(),
        CompiledField.Builder("proximity", LocationType.type).build(),
        CompiledField.Builder("timeToBookInMinutes", BuiltinTypes.intScalar).build(),
        CompiledField.Builder("timeAvailableInMinutes", BuiltinTypes.intScalar).build(),
        CompiledField.Builder("claimable", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("status", RoomStatus.type).selections(
            listOf(CompiledField.Builder("status", RoomStatusEnum.type.notNull()).build())
        ).build(),
        CompiledField.Builder("locationId", BuiltinTypes.idScalar).build()
    )

    /** fragment RoomCalendarEventFragment on CalendarEvent. */
    private val calendarEventFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("summary", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("startDatetime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("endDatetime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("attendeeEmails", BuiltinTypes.stringScalar.notNull().list()).build(),
        CompiledField.Builder("checkIn", CheckIn.type).selections(
            listOf(CompiledField.Builder("checkInAt", BuiltinTypes.dateTime).build())
        ).build()
    )

    /**
     * checkInEnabled and status appear both in the Room fragment and directly on room. GraphQL
     * merges same-named fields, so status yields { status currentCalendarEventId time }.
     * calendarEvents is a non-null list of non-null events, and its input argument is bound to the
     * eventInput variable, not a literal.
     */
    private val roomSelections: List<CompiledSelection> = listOf(
        typename,
        CompiledFragment.Builder("Room", listOf("Room")).selections(roomFragmentFields).build(),
        CompiledField.Builder("checkInEnabled", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("calendarEvents", CalendarEvent2.type.notNull().list().notNull())
            .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("eventInput")).build()))
            .selections(
                listOf(
                    typename,
                    CompiledFragment.Builder("CalendarEvent", listOf("CalendarEvent")).selections(calendarEventFields).build()
                )
            ).build(),
        CompiledField.Builder("status", RoomStatus.type).selections(
            listOf(
                CompiledField.Builder("currentCalendarEventId", BuiltinTypes.idScalar).build(),
                CompiledField.Builder("status", RoomStatusEnum.type.notNull()).build(),
                CompiledField.Builder("time", BuiltinTypes.dateTime).build()
            )
        ).build()
    )

    /**
     * Room2.type carries no notNull, so the feature's room may come back null, and with it every
     * selection in roomSelections.
     */
    val roomMapSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("room", Room2.type).selections(roomSelections).build()
    )
}
