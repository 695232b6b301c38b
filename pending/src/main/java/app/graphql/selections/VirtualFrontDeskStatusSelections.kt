package app.graphql.selections

import D.r_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.DeskReason

object VirtualFrontDeskStatusSelections {
    /**
     * reason is wrapped in h0_2.a. virtualFrontDeskOpensAt is a bare stringScalar, like
     * virtualFrontDeskClosesAt in ClosesAtSelections.
     */
    val statusFields = listOf<r_2>(
        r_2(
            "reason",
            h0_2.a(DeskReason.type),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        r_2(
            "virtualFrontDeskOpensAt",
            BuiltinTypes.stringScalar,
            null,
            emptyList(),
            emptyList(),
            emptyList()
        )
    )
}
