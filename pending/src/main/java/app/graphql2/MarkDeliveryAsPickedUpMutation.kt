package app.graphql2

import D.p_2
import D.r_2
import D.s_2
import D.y_2
import T5.h0_2
import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType

/**
 * Root for the markDeliveryAsPickedUp mutation. It takes id and pickedUpAt, each paired with y_2
 * of the same name. The returned Delivery reads __typename, then the shared
 * DeliveryFields.packageFields.
 */
object MarkDeliveryAsPickedUpMutation {
    // Selection set for Delivery
    val deliverySelections = listOf(
        r_2(
            "__typename",
            h0_2.a(BuiltinTypes.stringScalar),
            null,
            emptyList(),
            emptyList(),
            emptyList()
        ),
        s_2(
            "Delivery",
            listOf("Delivery"),
            emptyList(),
            DeliveryFields.packageFields
        )
    )

    // Root fields for markDeliveryAsPickedUp mutation
    val markDeliveryAsPickedUpFields = listOf(
        r_2(
            "markDeliveryAsPickedUp",
            h0_2.a(DeliveryType.type),
            null,
            emptyList(),
            listOf(
                p_2("id", y_2("id")),
                p_2("pickedUpAt", y_2("pickedUpAt"))
            ),
            deliverySelections
        )
    )

}
