package app.graphql

import app.graphql.adapter.EditDeliveryMutationAdapter
import app.graphql2.EditDeliverySelections
import app.schema.MutationType

/**
 * Variables for the editDelivery mutation. The document declares id, recipient and deliveryArea as
 * ID!, so they must always be sent, while carrier and notes may be left out.
 */
data class EditDeliveryMutation(
    val id: String,
    val recipient: String,
    val carrier: T5.y3_2<String?>,
    val deliveryArea: String,
    val notes: T5.y3_2<String?>,
    val skipRecipientNotification: D.X_2<Boolean>,
) : D.P_2 {
    override fun name(): String {
        return "EditDeliveryMutation"
    }

    override fun b(): String {
        return "mutation EditDeliveryMutation(\$id: ID!, \$recipient: ID!, \$carrier: ID, \$deliveryArea: ID!, \$notes: String, \$skipRecipientNotification: Boolean) { editDelivery(id: \$id, recipient: \$recipient, carrier: \$carrier, deliveryArea: \$deliveryArea, notes: \$notes, skipRecipientNotification: \$skipRecipientNotification) { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"
    }

    override fun id(): String {
        return "0122bdcbd1fe3da6dfacd3f3d0c78fb5af69b5912642b9658f125fa4704e8eb7"
    }

    override fun a(): D.S_2 {
        return D.c_2.c(EditDeliveryMutationAdapter, false)
    }

    override fun c(): D.r_2 {
        return D.r_2(
            "data",
            MutationType.type,
            null,
            emptyList(),
            emptyList(),
            EditDeliverySelections.editDeliveryFields
        )
    }

    /**
     * Each key written here must match its $ name in b(). A key spelled differently would not bind
     * to the mutation variable.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("id")
        D.c_2.a.b(writer, customScalarAdapters, id)
        writer.y("recipient")
        D.c_2.a.b(writer, customScalarAdapters, recipient)
        // Optional variables are only written when a value is present
        if (carrier is D.X_2<*>) {
            writer.y("carrier")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, carrier)
        }
        writer.y("deliveryArea")
        D.c_2.a.b(writer, customScalarAdapters, deliveryArea)
        if (notes is D.X_2<*>) {
            writer.y("notes")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, notes)
        }
        // Always written, unlike carrier and notes, even though the document declares this
        // variable as a nullable Boolean.
        writer.y("skipRecipientNotification")
        D.c_2.d(D.c_2.l).d(writer, customScalarAdapters, skipRecipientNotification)
    }
}
