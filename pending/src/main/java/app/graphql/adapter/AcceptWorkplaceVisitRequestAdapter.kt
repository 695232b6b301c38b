package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AcceptWorkplaceVisitRequest
import app.graphql.AcceptWorkplaceVisitRequestData

/**
 * Top-level data holder for the acceptWorkplaceVisitRequest field. Its object is handled by
 * TypedResultAdapter.
 */
object AcceptWorkplaceVisitRequestAdapter : Adapter<AcceptWorkplaceVisitRequestData> {
    val RESPONSE_NAMES = listOf("acceptWorkplaceVisitRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptWorkplaceVisitRequestData {
        var acceptWorkplaceVisitRequest: AcceptWorkplaceVisitRequest? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // This read and the write in toJson both pass true to obj, so the wrapping is
                    // the same in both directions.
                    acceptWorkplaceVisitRequest = Adapters.obj(TypedResultAdapter, true).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // The field is required, so an absent key makes this throw NullPointerException.
        return AcceptWorkplaceVisitRequestData(
                acceptWorkplaceVisitRequest = acceptWorkplaceVisitRequest!!
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AcceptWorkplaceVisitRequestData,
    ) {
        writer.name("acceptWorkplaceVisitRequest")
        Adapters.obj(TypedResultAdapter, true).toJson(writer, customScalarAdapters, value.acceptWorkplaceVisitRequest)
    }
}
