/*
 * Describes a room schedule slot as a start time, an end time and the booked room, whose fields
 * are read through a Room fragment chosen by __typename.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.Room2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object RoomScheduleSelections {
    /**
     * The Room CompiledFragment takes RoomFieldSelections.roomFields. This list must stay above
     * roomScheduleFields, which reads it during initialisation.
     */
    val roomTypeSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Room", listOf("Room")).selections(RoomFieldSelections.roomFields).build()
    )

    /**
     * All three fields are non-null. startTime and endTime use the dateTime scalar, and room nests
     * roomTypeSelections.
     */
    val roomScheduleFields = listOf<CompiledField>(
        CompiledField.Builder("startTime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("endTime", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("room", Room2.type.notNull()).selections(roomTypeSelections).build()
    )
}
