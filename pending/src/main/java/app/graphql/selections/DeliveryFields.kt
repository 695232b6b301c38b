package app.graphql.selections

import D.r_2
import D.s_2
import D.x_2
import T5.h0_2
import app.schema.BuiltinTypes
import app.schema.Carrier
import app.schema.DeliveryAreaType
import app.schema.DeliveryLinksType
import app.schema.ImageURISource
import app.schema.Recipient

// Compiled GraphQL selection sets for a delivered package.
object DeliveryFields {

    // "formattedName" is queried under the alias "name".
    val carrierSelections = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("formattedName", BuiltinTypes.stringScalar, "name", emptyList(), emptyList(), emptyList())
    )

    /**
     * "__typename" is selected next to the "Carrier" entry so each result can be matched to its
     * concrete type. That entry takes its fields from NamedEntityFields, not from
     * carrierSelections.
     */
    val carrierFragment: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("Carrier", listOf("Carrier"), emptyList(), NamedEntityFields.fields)
    )

    val thumbUriSelections = listOf(
        r_2("uri", h0_2.a(BuiltinTypes.urlScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * This list matches thumbUriSelections field for field but is a separate list, so a change to
     * the image shape must be made in both.
     */
    val fullUriSelections = listOf(
        r_2("uri", h0_2.a(BuiltinTypes.urlScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * The "DeliveryArea" entry reuses PermissionFields.fields, so editing those fields also
     * changes what every delivery fetches.
     */
    val deliveryAreaFragment: List<x_2> = listOf(
        r_2("__typename", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        s_2("DeliveryArea", listOf("DeliveryArea"), emptyList(), PermissionFields.fields)
    )

    val updateImageSelections = listOf(
        r_2("updateImage", h0_2.a(BuiltinTypes.urlScalar), null, emptyList(), emptyList(), emptyList())
    )

    /**
     * "recipient" reuses carrierSelections, so its "name" comes from the aliased "formattedName".
     * pickedUpAt, trackingNumber and notes are built without h0_2.a, unlike receivedAt and status.
     */
    val packageFields = listOf(
        r_2("id", h0_2.a(BuiltinTypes.idScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("canEdit", h0_2.a(BuiltinTypes.booleanScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("recipient", Recipient.type, null, emptyList(), emptyList(), carrierSelections),
        r_2("carrier", Carrier.type, null, emptyList(), emptyList(), carrierFragment),
        r_2("imageThumb", ImageURISource.type, null, emptyList(), emptyList(), thumbUriSelections),
        r_2("imageFull", ImageURISource.type, null, emptyList(), emptyList(), fullUriSelections),
        r_2("receivedAt", h0_2.a(BuiltinTypes.dateTime), null, emptyList(), emptyList(), emptyList()),
        r_2("pickedUpAt", BuiltinTypes.dateTime, null, emptyList(), emptyList(), emptyList()),
        r_2("trackingNumber", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList()),
        r_2("deliveryArea", h0_2.a(DeliveryAreaType.type), null, emptyList(), emptyList(), deliveryAreaFragment),
        r_2("links", h0_2.a(DeliveryLinksType.type), null, emptyList(), emptyList(), updateImageSelections),
        r_2("status", h0_2.a(BuiltinTypes.stringScalar), null, emptyList(), emptyList(), emptyList()),
        r_2("notes", BuiltinTypes.stringScalar, null, emptyList(), emptyList(), emptyList())
    )
}
