/*
 * Converts an object with two required fields, a String message and a Boolean success, to and from
 * DeclineWorkplaceVisitPayload.
 */
package app.graphql.adapter

import app.graphql.DeclineWorkplaceVisitPayload
import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageSuccessAdapter : Adapter<DeclineWorkplaceVisitPayload> {

    /**
     * The position of each name is what selectName returns, so 0 means message and 1 means
     * success. Reordering this list requires reordering the when branches to match.
     */
    val RESPONSE_NAMES: List<String> = ListUtils.fromArray(arrayOf("message", "success"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : DeclineWorkplaceVisitPayload {

        var message: String? = null
        var success: Boolean? = null
        // Fields may arrive in either order; the loop ends on the first result that is neither 0
        // nor 1.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Either !! throws NullPointerException if its field was missing. For example, {"message":
        // "x"} fails on success.
        return DeclineWorkplaceVisitPayload(
            message = message!!,
            success = success!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeclineWorkplaceVisitPayload) {
        // Writes message before success, regardless of the order in which they were read.
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
