package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.DeliveriesAdapter
import app.graphql.type.DeliveryStatus
import app.graphql2.DeliveriesSelections
import app.schema.QueryType

/**
 * Retrieve a list of deliveries.
 */
class DeliveriesQuery(val status: T5.y3_2<List<DeliveryStatus>?>, val deliveryAreaIDs: T5.y3_2<List<String>?>, val recipient: T5.y3_2<String?>, val page: Int) :
    D.a0<DeliveriesData> {
    override fun id(): String = "075c818247dc3d3db0d3fd1f764794fa8496fc10f538592254d7f1a47e335fe8"

    override fun name(): String = "Deliveries"

    /**
     * The query text fixes the sort to status, then creation time, both descending. Callers can
     * filter and page but cannot reorder.
     */
    override fun b(): String = "query Deliveries(\$status: [DeliveryStatus!], \$deliveryAreaIDs: [ID!], \$recipient: String, \$page: Int!, \$limit: Int!) { deliveries(status: \$status, deliveryAreas: \$deliveryAreaIDs, recipient: \$recipient, page: \$page, limit: \$limit, sort: \"-status,-created_at\") { __typename ...DeliveryFragment } }  fragment CarrierFragment on Carrier { id name }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryFragment on Delivery { id canEdit recipient { id name: formattedName } carrier { __typename ...CarrierFragment } imageThumb { uri } imageFull { uri } receivedAt pickedUpAt trackingNumber deliveryArea { __typename ...DeliveryAreaFragment } links { updateImage } status notes }"

    override fun a(): D.S_2<DeliveriesData> = D.c_2.c(DeliveriesAdapter, false)

    // Root "data" field carrying the query's selections
    override fun c(): D.r_2 = D.r_2("data", QueryType.type, null, emptyList(), emptyList(), DeliveriesSelections.root)

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        // Optional variables are written only when present
        if(status is D.X_2) {
            writer.y("status")
            D.c_2.d(D.c_2.b(D.c_2.a(CompositeAdapter.DeliveryStatusAdapter))).d(writer, customScalarAdapters, status)
        }
        if(deliveryAreaIDs is D.X_2) {
            writer.y("deliveryAreaIDs")
            D.c_2.d(D.c_2.b(D.c_2.a(D.c_2.a))).d(writer, customScalarAdapters, deliveryAreaIDs)
        }
        if(recipient is D.X_2) {
            writer.y("recipient")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, recipient)
        }
        // page is always written. limit is not a constructor argument and is fixed at 50, filling
        // the required Int! variable.
        writer.y("page")
        D.c_2.b.b(writer, customScalarAdapters, page)
        writer.y("limit")
        D.c_2.b.b(writer, customScalarAdapters, 50)
    }

    /**
     * limit is left out of equals because it is the same constant for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        if(other !is DeliveriesQuery) return false

        if(status != other.status) return false

        if(deliveryAreaIDs != other.deliveryAreaIDs) return false

        if(recipient != other.recipient) return false

        if(page != other.page) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()

        result = 31 * result + deliveryAreaIDs.hashCode()

        result = 31 * result + recipient.hashCode()

        result = 31 * result + page.hashCode()

        // limit is folded in last as a constant, result = 31 * previous + 50, so it shifts every
        // hash by the same amount.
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

        // limit is printed even though it never varies, so logs show the full variable set that
        // was sent.
        builder.append("limit=").append(50)

        builder.append(")")

        return builder.toString()
    }
}
