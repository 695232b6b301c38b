/*
 * Builds the selection for a nullable deliveryArea field, whose body is read through a
 * DeliveryArea fragment that reuses PermissionFields.fields.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.DeliveryAreaType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

object DeliveryAreaSelections {
    /**
     * The DeliveryArea CompiledFragment takes PermissionFields.fields as its body.
     */
    val deliveryAreaTypeSelections = listOf<CompiledSelection>(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DeliveryArea", listOf("DeliveryArea")).selections(PermissionFields.fields).build()
    )

    /**
     * This list reads deliveryAreaTypeSelections while the object initialises, so that list must
     * stay declared first. A null deliveryArea carries no nested data.
     */
    val deliveryAreaFields = listOf<CompiledField>(
        CompiledField.Builder("deliveryArea", DeliveryAreaType.type).selections(deliveryAreaTypeSelections).build()
    )
}
