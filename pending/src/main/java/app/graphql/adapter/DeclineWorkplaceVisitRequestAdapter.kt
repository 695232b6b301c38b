package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.DeclineWorkplaceVisitRequestData
import app.graphql.DeclineWorkplaceVisitPayload

/**
 * Top-level data for the decline mutation; its single field is required.
 */
object DeclineWorkplaceVisitRequestAdapter : Adapter<DeclineWorkplaceVisitRequestData> {
    val RESPONSE_FIELDS = listOf("declineWorkplaceVisitRequest")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DeclineWorkplaceVisitRequestData {
        var declineWorkplaceVisitRequest: DeclineWorkplaceVisitPayload? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // The nested object is parsed by MessageSuccessAdapter. If the field never
                // appears, the !! throws NullPointerException.
                0 -> declineWorkplaceVisitRequest =
                    Adapters.c(MessageSuccessAdapter, false).fromJson(reader, customScalarAdapters)
                else -> return DeclineWorkplaceVisitRequestData(
                    declineWorkplaceVisitRequest = declineWorkplaceVisitRequest!!
                )
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeclineWorkplaceVisitRequestData,
    ) {
        writer.name("declineWorkplaceVisitRequest")
        // Must wrap the same adapter as fromJson so the payload round-trips with an identical
        // shape.
        Adapters.c(MessageSuccessAdapter, false).toJson(writer, customScalarAdapters, value.declineWorkplaceVisitRequest)
    }
}
