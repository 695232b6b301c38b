package app.graphql2

import D.r_2
import D.s_2
import T5.h0_2
import app.graphql.selections.NamedEntityFields
import app.schema.BuiltinTypes
import app.schema.Carrier
import ha.b_2

/**
 * Root for the carriers query. The carrier type is wrapped first in h0_2.a and then in b_2.e, and
 * each Carrier reads NamedEntityFields.fields after __typename.
 */
object CarriersQuery {
    // Selection set for Carrier
    val carrierSelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Carrier",
            listOf("Carrier"),
            emptyList(),
            NamedEntityFields.fields
        )
    )

    // Root fields for carriers query
    val carriersFields = listOf(
        r_2(
            "carriers",
            b_2.e(h0_2.a(Carrier.type)),
            null,
            emptyList(),
            emptyList(),
            carrierSelections
        )
    )

}
