/*
 * Describes the AddDelivery GraphQL mutation for Apollo. It holds the variables, writes them as
 * JSON, supplies the query text with its fragments, and names the adapter that parses the reply
 * into AddDeliveryData. Apollo calls serializeVariables to build the request and adapter() to read
 * the response. rootField() gives the same selection tree as compiled data. Every variable name
 * written here must match a $-variable declared in OPERATION_DOCUMENT.
 */
package app.graphql

import app.graphql.adapter.AddDeliveryAdapter
import app.graphql2.DeliverySelections2
import app.schema.MutationType
import org.intellij.lang.annotations.Language
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The two IDs are required. Three fields may be omitted through Optional, but
 * skipRecipientNotification is typed Present, so it is always sent even when it holds null.
 */
data class AddDeliveryMutation(
    val deliveryAreaID: String,
    val recipientEmployeeID: String,
    val carrierID: Optional<String?>,
    val trackingNumber: Optional<String?>,
    val notes: Optional<String?>,
    val skipRecipientNotification: Optional.Present<Boolean?>,
) : Mutation<AddDeliveryData> {
    override fun adapter(): Adapter<AddDeliveryData> {
        // Passing false builds an object adapter that reads the response without buffering it
        // first.
        return AddDeliveryAdapter.obj(false)
    }

    override fun document() = OPERATION_DOCUMENT

    /**
     * The root is the schema Mutation type under the name "data". Its selections from
     * DeliverySelections2 must match the fields the document requests.
     */
    override fun rootField(): CompiledField {
        val type = MutationType.type

        return CompiledField.Builder("data", type).selections(DeliverySelections2.addDeliveryField).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("deliveryAreaID")
        // One StringAdapter serves both required IDs, which are always written.
        val adapter: Adapter<String> = StringAdapter
        adapter.toJson(writer, customScalarAdapters, deliveryAreaID)
        writer.name("recipientEmployeeID")
        adapter.toJson(writer, customScalarAdapters, recipientEmployeeID)
        // Optional variables are only written when a value is present.
        if (carrierID is Optional.Present) {
            // Absent leaves the key out entirely, while Present(null) writes "carrierID": null,
            // which the server receives as an explicit null.
            writer.name("carrierID")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, carrierID)
        }
        if (trackingNumber is Optional.Present) {
            writer.name("trackingNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, trackingNumber)
        }
        if (notes is Optional.Present) {
            writer.name("notes")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, notes)
        }
        // This variable is written unconditionally, so Present(null) puts
        // "skipRecipientNotification": null in the request.
        writer.name("skipRecipientNotification")
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, skipRecipientNotification)
    }

    /**
     * A fixed identifier that Apollo can send in place of the document text.
     */
    override fun id() = "a9e2560c415205ce7f0329681ae717828d5554c718a5f54be90cf5e400b499ed"

    override fun name() = "AddDelivery"

    companion object {
        /**
         * The annotation only marks the string for IDE GraphQL support. The query selects
         * __typename plus DeliveryFragment, which pulls in CarrierFragment and
         * DeliveryAreaFragment, and it aliases recipient formattedName as name.
         */
        @Language("GraphQL")
        private const val OPERATION_DOCUMENT = "mutation AddDelivery(\$deliveryAreaID: ID!, \$recipientEmployeeID: ID!, \$carrierID: ID, \$trackingNumber: String, \$notes: String, \$skipRecipientNotification: Boolean) { addDelivery(recipient: \$recipientEmployeeID, carrier: \$carrierID, deliveryArea: \$deliveryAreaID, trackingNumber: \$trackingNumber, notes: \$notes, skipRecipientNotification: \$skipRecipientNotification) { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"
    }
}
