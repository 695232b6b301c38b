package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.DeliveryAreaType

object DeliveryAreaSelections {
    /**
     * The DeliveryArea s_2 takes PermissionFields.fields as its body.
     */
    val deliveryAreaTypeSelections = listOf<x_2>(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "DeliveryArea",
            listOf("DeliveryArea"),
            emptyList(),
            PermissionFields.fields
        )
    )

    /**
     * A single deliveryArea field, passed without h0_2.a and expanded through
     * deliveryAreaTypeSelections.
     */
    val deliveryAreaFields = listOf<r_2>(
        r_2(
            "deliveryArea",
            DeliveryAreaType.type,
            null,
            emptyList(),
            emptyList(),
            deliveryAreaTypeSelections
        )
    )
}
