/*
 * Builds the shape of a delivered package and its nested objects as static Apollo compiled-field
 * trees, which Apollo can use to read and write normalized cache records for that package. The
 * smaller lists come first and are then plugged in as child selections of packageFields. They must
 * stay in this order, because a Kotlin object initializes its properties top to bottom and a
 * reference to a later val would still be null. Fields built with notNull() must be present in a
 * response, while the others may come back as null.
 */
package app.graphql.selections

import app.schema.BuiltinTypes
import app.schema.Carrier
import app.schema.DeliveryAreaType
import app.schema.DeliveryLinksType
import app.schema.ImageURISource
import app.schema.Recipient
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

// Compiled GraphQL selection sets for a delivered package.
object DeliveryFields {

    // "formattedName" is queried under the alias "name".
    val carrierSelections = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("formattedName", BuiltinTypes.stringScalar).alias("name").build()
    )

    /**
     * __typename is selected so the reader can choose the inline fragment: the NamedEntityFields
     * selections apply only when the carrier's type name is Carrier. Reading NamedEntityFields
     * here initializes that object first.
     */
    val carrierFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Carrier", listOf("Carrier")).selections(NamedEntityFields.fields).build()
    )

    val thumbUriSelections = listOf(
        CompiledField.Builder("uri", BuiltinTypes.urlScalar.notNull()).build()
    )

    val fullUriSelections = listOf(
        CompiledField.Builder("uri", BuiltinTypes.urlScalar.notNull()).build()
    )

    val deliveryAreaFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DeliveryArea", listOf("DeliveryArea")).selections(PermissionFields.fields).build()
    )

    val updateImageSelections = listOf(
        CompiledField.Builder("updateImage", BuiltinTypes.urlScalar.notNull()).build()
    )

    /**
     * Thirteen fields in all: six are non-null (id, canEdit, receivedAt, deliveryArea, links,
     * status). The other seven, such as recipient, pickedUpAt, trackingNumber and notes, may be
     * null without failing the parse. Each child list named here must already be initialized
     * above.
     */
    val packageFields = listOf(
        CompiledField.Builder("id", BuiltinTypes.idScalar.notNull()).build(),
        CompiledField.Builder("canEdit", BuiltinTypes.booleanScalar.notNull()).build(),
        CompiledField.Builder("recipient", Recipient.type).selections(carrierSelections).build(),
        CompiledField.Builder("carrier", Carrier.type).selections(carrierFragment).build(),
        CompiledField.Builder("imageThumb", ImageURISource.type).selections(thumbUriSelections).build(),
        CompiledField.Builder("imageFull", ImageURISource.type).selections(fullUriSelections).build(),
        CompiledField.Builder("receivedAt", BuiltinTypes.dateTime.notNull()).build(),
        CompiledField.Builder("pickedUpAt", BuiltinTypes.dateTime).build(),
        CompiledField.Builder("trackingNumber", BuiltinTypes.stringScalar).build(),
        CompiledField.Builder("deliveryArea", DeliveryAreaType.type.notNull()).selections(deliveryAreaFragment).build(),
        CompiledField.Builder("links", DeliveryLinksType.type.notNull()).selections(updateImageSelections).build(),
        CompiledField.Builder("status", BuiltinTypes.stringScalar.notNull()).build(),
        CompiledField.Builder("notes", BuiltinTypes.stringScalar).build()
    )
}
