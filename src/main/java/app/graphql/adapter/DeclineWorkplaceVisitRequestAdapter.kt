/*
 * Converts the result of the decline workplace visit request mutation, one
 * declineWorkplaceVisitRequest object, into DeclineWorkplaceVisitRequestData and back.
 * MessageSuccessAdapter handles the inner payload in both directions, with obj(false) opening and
 * closing the nested object.
 */
package app.graphql.adapter

import app.graphql.DeclineWorkplaceVisitRequestData
import app.graphql.DeclineWorkplaceVisitPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeclineWorkplaceVisitRequestAdapter : Adapter<DeclineWorkplaceVisitRequestData> {
    val RESPONSE_FIELDS = listOf("declineWorkplaceVisitRequest")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): DeclineWorkplaceVisitRequestData {
        var declineWorkplaceVisitRequest: DeclineWorkplaceVisitPayload? = null
        // The payload is required: if the object ends without it, the !! in the else branch throws
        // NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> declineWorkplaceVisitRequest =
                    MessageSuccessAdapter.obj(false).fromJson(reader, customScalarAdapters)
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
        // The payload is written without a nullable() wrapper, matching fromJson, which never
        // yields a null payload.
        writer.name("declineWorkplaceVisitRequest")
        MessageSuccessAdapter.obj(false).toJson(writer, customScalarAdapters, value.declineWorkplaceVisitRequest)
    }
}
