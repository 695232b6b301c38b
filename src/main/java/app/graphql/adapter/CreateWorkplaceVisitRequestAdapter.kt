/*
 * Wraps the payload held under the single field "createWorkplaceVisitRequest". That payload is
 * read and written by ScheduleRequestsAdapter, which is imported under the alias
 * CreateWorkplaceVisitRequestPayloadAdapter, and its type CreateWorkplaceVisitRequest is aliased
 * as CreateWorkplaceVisitRequestPayload. The nested object goes through obj(false), so it is
 * streamed rather than buffered, and the inner adapter gets no chance to rewind it.
 */
package app.graphql.adapter

import app.graphql.CreateWorkplaceVisitRequestData
import app.graphql.CreateWorkplaceVisitRequest as CreateWorkplaceVisitRequestPayload
import app.graphql.adapter.ScheduleRequestsAdapter as CreateWorkplaceVisitRequestPayloadAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateWorkplaceVisitRequestAdapter : Adapter<CreateWorkplaceVisitRequestData> {
    val RESPONSE_NAMES: List<String> = listOf("createWorkplaceVisitRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateWorkplaceVisitRequestData {
        var createWorkplaceVisitRequest: CreateWorkplaceVisitRequestPayload? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createWorkplaceVisitRequest =
                    CreateWorkplaceVisitRequestPayloadAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without the field leaves the variable null, so it fails here with a
        // NullPointerException instead of producing partial data.
        return CreateWorkplaceVisitRequestData(
            createWorkplaceVisitRequest = createWorkplaceVisitRequest!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateWorkplaceVisitRequestData) {
        writer.name("createWorkplaceVisitRequest")
        CreateWorkplaceVisitRequestPayloadAdapter.obj(false)
            .toJson(writer, customScalarAdapters, value.createWorkplaceVisitRequest)
    }
}
