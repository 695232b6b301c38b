package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.Room2

object RoomScheduleSelections {
    /**
     * The Room s_2 takes RoomFieldSelections.roomFields. This list must stay above
     * roomScheduleFields, which reads it during initialisation.
     */
    val roomTypeSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Room",
            listOf("Room"),
            emptyList(),
            RoomFieldSelections.roomFields
        )
    )

    /**
     * startTime and endTime are both dateTime wrapped in h0_2.a; room nests roomTypeSelections.
     */
    val roomScheduleFields = listOf<r_2>(
        r_2(
            "startTime",
            h0_2.a(BuiltinTypes.dateTime),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "endTime",
            h0_2.a(BuiltinTypes.dateTime),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "room",
            h0_2.a(Room2.type),
            null,
            emptyList(),
            emptyList(),
            roomTypeSelections
        )
    )
}
