/*
 * Describes the paged deliveries query. The constructor arguments become the status,
 * deliveryAreaIDs, recipient and page variables, while limit is fixed at 50 and the sort order is
 * fixed inside document(). When an Optional argument is Absent, its variable is left out of the
 * request entirely; Present(null) is written as an explicit JSON null. The response goes through
 * DeliveriesAdapter into DeliveriesData. equals compares the four constructor arguments, and
 * hashCode and toString also include the fixed limit.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.DeliveriesAdapter
import app.schema.DeliveryStrings as DeliveryStatus
import app.graphql2.DeliveriesSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Retrieve a list of deliveries.
 */
class DeliveriesQuery(val status: Optional<List<DeliveryStatus>?>, val deliveryAreaIDs: Optional<List<String>?>, val recipient: Optional<String?>, val page: Int) :
    Query<DeliveriesData> {
    override fun id(): String = "075c818247dc3d3db0d3fd1f764794fa8496fc10f538592254d7f1a47e335fe8"

    override fun name(): String = "Deliveries"

    override fun document(): String = "query Deliveries(\$status: [DeliveryStatus!], \$deliveryAreaIDs: [ID!], \$recipient: String, \$page: Int!, \$limit: Int!) { deliveries(status: \$status, deliveryAreas: \$deliveryAreaIDs, recipient: \$recipient, page: \$page, limit: \$limit, sort: \"-status,-created_at\") { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"

    override fun adapter(): Adapter<DeliveriesData> = DeliveriesAdapter.obj(false)

    // Root "data" field carrying the query's selections
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(DeliveriesSelections.deliveriesFields).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Optional variables are written only when present
        if(status is Optional.Present) {
            writer.name("status")
            // The status adapter is built from CompositeAdapter.deliveryStringsAdapter, wrapped as
            // list, then nullable, then present. present() unwraps the Optional, and nullable lets
            // Present(null) be written as null. The cast to List<Any> lines the value up with the
            // element type of that composed adapter.
            CompositeAdapter.deliveryStringsAdapter.list().nullable().present().toJson(writer, customScalarAdapters, status as Optional.Present<List<Any>?>)
        }
        if(deliveryAreaIDs is Optional.Present) {
            writer.name("deliveryAreaIDs")
            // Area IDs use the same list, nullable, present wrapping, with each element written as
            // a plain string for the ID! items.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, deliveryAreaIDs)
        }
        if(recipient is Optional.Present) {
            writer.name("recipient")
            // NullableStringAdapter already accepts null, so only present() is added to unwrap the
            // Optional.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, recipient)
        }
        // page is declared Int! and is not Optional, so it is written on every call.
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, page)
        writer.name("limit")
        // limit is not a constructor argument, and every request asks for 50 items per page.
        IntAdapter.toJson(writer, customScalarAdapters, 50)
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is DeliveriesQuery) return false

        if(status != other.status) return false

        if(deliveryAreaIDs != other.deliveryAreaIDs) return false

        if(recipient != other.recipient) return false

        if(page != other.page) return false

        return true
    }

    /**
     * The fields are folded in order with the factor 31. For example, with status,
     * deliveryAreaIDs, recipient and page hashing to 1, 2, 3 and 4, the value before the limit
     * step is 31 * (31 * (31 * 1 + 2) + 3) + 4 = 31810.
     */
    override fun hashCode(): Int {
        var result = status.hashCode()

        result = 31 * result + deliveryAreaIDs.hashCode()

        result = 31 * result + recipient.hashCode()

        result = 31 * result + page.hashCode()

        // The constant 50 is mixed in last. It is the same for every instance, so it shifts every
        // hash value but never separates two queries.
        result = 31 * result + 50.hashCode()

        return result
    }

    override fun toString(): String {
        val builder = StringBuilder().append("DeliveriesQuery(")

        builder.append("status=").append(status)

        builder.append(", ")

        builder.append("deliveryAreaIDs=").append(deliveryAreaIDs)

        builder.append(", ")

        builder.append("recipient=").append(recipient)

        builder.append(", ")

        builder.append("page=").append(page)

        builder.append(", ")

        builder.append("limit=").append(50)

        builder.append(")")

        return builder.toString()
    }
}
