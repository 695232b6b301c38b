/*
 * Defines, once per class load, the selection tree for the resendDeliveryNotification mutation.
 * One root field takes the id variable and selects __typename plus an inline Delivery fragment
 * whose fields come from DeliveryFields.packageFields. The typename field sits beside the fragment
 * so the response reports the concrete type that the fragment's type condition is checked against.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.DeliveryFields
import app.schema.BuiltinTypes
import app.schema.DeliveryType
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for resendDeliveryNotification.
 */
object DeliverySelections {
    @JvmField
    val deliverySelections: List<CompiledSelection>

    @JvmField
    val resendDeliveryNotificationFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        // Delivery is the only possible type listed, so the fragment applies only to objects whose
        // __typename is Delivery.
        val possibleTypes = singletonList2("Delivery")
        val deliveryFields = DeliveryFields.packageFields
        deliverySelections = ListUtils.toList(arrayOf<CompiledSelection>(
                typename,
                CompiledFragment.Builder("Delivery", possibleTypes).condition(none).selections(deliveryFields).build()
        ))
        val deliveryType = DeliveryType.type
        val resultType = TypeAdapters.nonNull(deliveryType)
        // The root argument is named id and reads operation variable $id.
        val arguments = CollectionFormatter.argumentList("id", CompiledVariable("id"))
        resendDeliveryNotificationFields = singletonList2(CompiledField.Builder("resendDeliveryNotification", resultType).condition(none).arguments(arguments).selections(deliverySelections).build())
    }
}
