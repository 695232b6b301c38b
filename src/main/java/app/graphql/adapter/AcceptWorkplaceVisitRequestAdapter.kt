/*
 * Maps the single required field acceptWorkplaceVisitRequest of a response to and from
 * AcceptWorkplaceVisitRequestData, handing the nested object to TypedResultAdapter wrapped by
 * obj(true).
 */
package app.graphql.adapter

import app.graphql.AcceptWorkplaceVisitRequest
import app.graphql.AcceptWorkplaceVisitRequestData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AcceptWorkplaceVisitRequestAdapter : Adapter<AcceptWorkplaceVisitRequestData> {
    val RESPONSE_NAMES = listOf("acceptWorkplaceVisitRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AcceptWorkplaceVisitRequestData {
        var acceptWorkplaceVisitRequest: AcceptWorkplaceVisitRequest? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj(true) buffers the nested object before TypedResultAdapter reads it. That
                    // adapter relies on the buffering, because it rewinds the reader after reading
                    // __typename.
                    acceptWorkplaceVisitRequest = TypedResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // If the field never appeared, the !! throws a NullPointerException, so an absent value is
        // not accepted.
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
        TypedResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.acceptWorkplaceVisitRequest)
    }
}
