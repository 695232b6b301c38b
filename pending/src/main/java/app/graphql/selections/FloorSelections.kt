package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes

object FloorSelections {
    /**
     * Both id and floorId are requested, each wrapped in h0_2.a; only name is bare. All four are
     * leaves, so each ends in emptyList().
     */
    val floorFields = listOf<r_2>(
        r_2(
            "id",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "floorId",
            h0_2.a(BuiltinTypes.idScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "name",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "enabled",
            h0_2.a(BuiltinTypes.booleanScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
