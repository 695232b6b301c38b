package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import app.util2.singletonList2
import builders.CollectionFormatter
import collections.EmptyList
import collections.ListUtils
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for resendDeliveryNotification.
 */
object DeliverySelections {
    @JvmField
    val deliverySelections: List<Selection>

    @JvmField
    val resendDeliveryNotificationFields: List<Selection>

    init {
        val none = EmptyList
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("Delivery")
        val deliveryFields = DeliveryFields.packageFields
        // __typename comes before the Delivery fragment so the concrete type is known before
        // DeliveryFields.packageFields are read.
        deliverySelections = ListUtils.toList(arrayOf<Selection>(
                typename,
                InlineFragment("Delivery", possibleTypes, none, deliveryFields)
        ))
        val deliveryType = DeliveryType.type
        val resultType = TypeAdapters.nonNull(deliveryType)
        // The single argument id reads $id, and the result is one non-null Delivery.
        val arguments = CollectionFormatter.argumentList("id", ArgumentVariable("id"))
        resendDeliveryNotificationFields = singletonList2(RootField("resendDeliveryNotification", resultType, null, none, arguments, deliverySelections))
    }
}
