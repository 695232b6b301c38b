/*
 * Describes the EditDeliveryMutation operation, which updates a delivery's recipient, carrier,
 * area and notes and reads back the whole delivery. serializeVariables writes the required
 * variables every time and the Optional ones only when present. document() carries the operation
 * text together with every fragment it spreads, and adapter() and rootField() read the returned
 * delivery. Because this is a data class, instances with equal properties compare and hash alike.
 */
package app.graphql

import app.graphql.adapter.EditDeliveryMutationAdapter
import app.graphql2.EditDeliverySelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.BooleanAdapter

/**
 * skipRecipientNotification is typed Optional.Present, so callers must always supply a value and
 * that variable is never omitted, unlike carrier and notes.
 */
data class EditDeliveryMutation(
    val id: String,
    val recipient: String,
    val carrier: Optional<String?>,
    val deliveryArea: String,
    val notes: Optional<String?>,
    val skipRecipientNotification: Optional.Present<Boolean>,
) : Mutation<EditDeliveryData> {
    override fun name(): String {
        return "EditDeliveryMutation"
    }

    override fun document(): String {
        // DeliveryFragment spreads CarrierFragment and DeliveryAreaFragment, so all three
        // definitions must stay in this string; recipient's formattedName is aliased to name in
        // the response.
        return "mutation EditDeliveryMutation(\$id: ID!, \$recipient: ID!, \$carrier: ID, \$deliveryArea: ID!, \$notes: String, \$skipRecipientNotification: Boolean) { editDelivery(id: \$id, recipient: \$recipient, carrier: \$carrier, deliveryArea: \$deliveryArea, notes: \$notes, skipRecipientNotification: \$skipRecipientNotification) { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"
    }

    override fun id(): String {
        return "0122bdcbd1fe3da6dfacd3f3d0c78fb5af69b5912642b9658f125fa4704e8eb7"
    }

    override fun adapter(): Adapter<EditDeliveryData> {
        return EditDeliveryMutationAdapter.obj(false)
    }

    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type).selections(EditDeliverySelections.editDeliveryFields).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("recipient")
        StringAdapter.toJson(writer, customScalarAdapters, recipient)
        // Optional variables are only written when a value is present
        if (carrier is Optional.Present) {
            writer.name("carrier")
            // An Optional.Present(null) carrier is written as JSON null, which is not the same as
            // leaving the key out when carrier is Optional.Absent.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, carrier)
        }
        writer.name("deliveryArea")
        StringAdapter.toJson(writer, customScalarAdapters, deliveryArea)
        if (notes is Optional.Present) {
            writer.name("notes")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, notes)
        }
        writer.name("skipRecipientNotification")
        // BooleanAdapter.present() unwraps the value that is always present; since the inner type
        // is a non-null Boolean, a null can never be sent here.
        BooleanAdapter.present().toJson(writer, customScalarAdapters, skipRecipientNotification)
    }
}
