package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.Access
import app.schema.BuiltinTypes
import app.schema.MapFloorType
import ha.b_2

object MapFloorSelections {
    /**
     * The MapFloor s_2 takes ImageFields.fields rather than a list from this object.
     */
    val mapFloorTypeSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "MapFloor",
            listOf("MapFloor"),
            emptyList(),
            ImageFields.fields
        )
    )

    /**
     * type passes Access.type without h0_2.a. floors wraps MapFloorType in h0_2.a and b_2.e and
     * nests mapFloorTypeSelections, which must stay above this list.
     */
    val mapFloorFields = listOf<r_2>(
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "type",
            Access.type,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "floors",
            b_2.e(h0_2.a(MapFloorType.type)),
            null,
            emptyList(),
            emptyList(),
            mapFloorTypeSelections
        )
    )
}
