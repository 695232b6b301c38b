package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.CalendarEventFields
import app.graphql.selections.RoomFieldSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import app.schema.Room2
import app.util2.singletonList2
import builders.CollectionFormatter
import collections.EmptyList
import collections.ListUtils
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for room.
 */
object RoomSelections {
    @JvmField
    val calendarEventSelections: List<Selection>

    @JvmField
    val roomResultSelections: List<Selection>

    @JvmField
    val roomFields: List<Selection>

    init {
        val none = EmptyList
        val eventTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val eventTypename = RootField("__typename", eventTypenameType, null, none, none, none)
        val eventPossibleTypes = singletonList2("CalendarEvent")
        val eventFields = CalendarEventFields.fields
        // This is built first because the calendarEvents field below nests it.
        calendarEventSelections = ListUtils.toList(arrayOf<Selection>(
                eventTypename,
                InlineFragment("CalendarEvent", eventPossibleTypes, none, eventFields)))
        val roomTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val roomTypename = RootField("__typename", roomTypenameType, null, none, none, none)
        val roomPossibleTypes = singletonList2("Room")
        val roomFragmentFields = RoomFieldSelections.fields
        val eventType = CalendarEvent2.type
        val eventListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(eventType))
        // calendarEvents takes its own argument, input bound to $input, so a room query must
        // declare both $roomId and $input. The event list is non-null, with non-null items.
        roomResultSelections = ListUtils.toList(arrayOf<Selection>(roomTypename, InlineFragment("Room", roomPossibleTypes, none, roomFragmentFields), RootField("calendarEvents", eventListType, null, none, CollectionFormatter.argumentList("input", ArgumentVariable("input")), calendarEventSelections)))
        val roomType = Room2.type
        val resultType = TypeAdapters.nonNull(roomType)
        // The argument id reads the variable $roomId, not $id.
        val arguments = CollectionFormatter.argumentList("id", ArgumentVariable("roomId"))
        roomFields = singletonList2(RootField("room", resultType, null, none, arguments, roomResultSelections))
    }
}
