/*
 * Builds, once on first access, the selection tree for the room query. The root room field takes
 * its id argument from $roomId and selects __typename, a Room fragment with
 * RoomFieldSelections.fields, and a calendarEvents field. calendarEvents has its own argument,
 * input, read from $input, and selects __typename plus a CalendarEvent fragment for each event.
 * The event selections are assigned first because the room selections nest them.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql2.CalendarEventFields
import app.graphql.selections.RoomFieldSelections
import app.schema.BuiltinTypes
import app.schema.CalendarEvent2
import app.schema.Room2
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for room.
 */
object RoomSelections {
    /**
     * Per-event selections; the fragment's only possible type is CalendarEvent, and its fields
     * come from CalendarEventFields.fields.
     */
    @JvmField
    val calendarEventSelections: List<CompiledSelection>

    /**
     * Order is __typename, Room fragment, calendarEvents. calendarEvents sits outside the
     * fragment, so it is selected whatever concrete type the room resolves to.
     */
    @JvmField
    val roomResultSelections: List<CompiledSelection>

    @JvmField
    val roomFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val eventTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val eventTypename = CompiledField.Builder("__typename", eventTypenameType).condition(none).arguments(none).selections(none).build()
        val eventPossibleTypes = singletonList2("CalendarEvent")
        val eventFields = CalendarEventFields.fields
        calendarEventSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                eventTypename,
                CompiledFragment.Builder("CalendarEvent", eventPossibleTypes).condition(none).selections(eventFields).build()))
        val roomTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val roomTypename = CompiledField.Builder("__typename", roomTypenameType).condition(none).arguments(none).selections(none).build()
        val roomPossibleTypes = singletonList2("Room")
        val roomFragmentFields = RoomFieldSelections.fields
        val eventType = CalendarEvent2.type
        // The event list comes from CollectionFormatter.nonNullList over nonNull CalendarEvent2,
        // so calendarEventSelections applies to each event.
        val eventListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(eventType))
        roomResultSelections = ListUtils.toList(arrayOf<CompiledSelection>(roomTypename, CompiledFragment.Builder("Room", roomPossibleTypes).condition(none).selections(roomFragmentFields).build(), CompiledField.Builder("calendarEvents", eventListType).condition(none).arguments(CollectionFormatter.argumentList("input", CompiledVariable("input"))).selections(calendarEventSelections).build()))
        val roomType = Room2.type
        val resultType = TypeAdapters.nonNull(roomType)
        // Argument id reads $roomId, so the operation must declare roomId rather than id.
        val arguments = CollectionFormatter.argumentList("id", CompiledVariable("roomId"))
        roomFields = singletonList2(CompiledField.Builder("room", resultType).condition(none).arguments(arguments).selections(roomResultSelections).build())
    }
}
