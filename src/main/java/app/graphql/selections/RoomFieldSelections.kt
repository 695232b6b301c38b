/*
 * Holds the compiled selection list of RoomFragment for the queries and mutations that embed a
 * room. roomFields is built once, when the object is first used. The fields getter returns that
 * same list instance, so both names give identical selections.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.LocationType
import app.schema.RoomStatus
import app.schema.RoomStatusEnum
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/** Compiled selections of fragment RoomFragment on Room (the fields RoomFragment's adapter reads). */
object RoomFieldSelections {
    /**
     * Nullability follows each type: id, name, amenities, checkInEnabled and claimable are
     * non-null, and amenities is a non-null list of non-null strings. The other fields may be
     * null, and status selects only its enum value.
     */
    val roomFields: List<CompiledSelection> = listOf(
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

    /** The same list under the name the calendar-event mutations use. */
    val fields: List<CompiledSelection> get() = roomFields
}
