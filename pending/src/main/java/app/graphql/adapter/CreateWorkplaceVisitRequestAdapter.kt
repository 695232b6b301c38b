package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.CreateWorkplaceVisitRequestData
import app.graphql.CreateWorkplaceVisitRequestPayload

/**
 * Top-level data that holds one required createWorkplaceVisitRequest payload.
 */
object CreateWorkplaceVisitRequestAdapter : Adapter<CreateWorkplaceVisitRequestData> {
    val RESPONSE_NAMES: List<String> = listOf("createWorkplaceVisitRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateWorkplaceVisitRequestData {
        var createWorkplaceVisitRequest: CreateWorkplaceVisitRequestPayload? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable wrapper, so a null payload is not accepted. The object is
                // read unbuffered.
                0 -> createWorkplaceVisitRequest =
                    Adapters.obj(CreateWorkplaceVisitRequestPayloadAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing payload throws at !!.
        return CreateWorkplaceVisitRequestData(
            createWorkplaceVisitRequest = createWorkplaceVisitRequest!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateWorkplaceVisitRequestData) {
        writer.name("createWorkplaceVisitRequest")
        Adapters.obj(CreateWorkplaceVisitRequestPayloadAdapter, false)
            .toJson(writer, customScalarAdapters, value.createWorkplaceVisitRequest)
    }
}
