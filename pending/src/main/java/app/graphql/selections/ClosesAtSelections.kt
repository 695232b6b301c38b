package app.graphql.selections

import D.r_2
import app.schema.BuiltinTypes

object ClosesAtSelections {
    /**
     * A single leaf field, passed without h0_2.a.
     */
    val closesAtFields = listOf<r_2>(
        r_2(
            "virtualFrontDeskClosesAt",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
