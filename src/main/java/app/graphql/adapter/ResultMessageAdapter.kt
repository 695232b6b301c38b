/*
 * Converts a DeactivateUserAccountResult, a message string plus a success flag, between JSON and
 * the model; DeactivateUserAccountAdapter uses it for its nested result.
 */
package app.graphql.adapter

import app.graphql.DeactivateUserAccountResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResultMessageAdapter : Adapter<DeactivateUserAccountResult> {
    /**
     * The list index is the when branch number: "message" is 0 and "success" is 1.
     */
    private val RESPONSE_NAMES = listOf("message", "success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeactivateUserAccountResult {
        var message: String? = null
        var success: Boolean? = null

        // Keys are taken in any order until selectName returns something other than 0 or 1;
        // break@loop exits the while, not just the when.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // A response missing either key throws through !! here.
        return DeactivateUserAccountResult(
            message = message!!,
            success = success!!
        )
    }

    /**
     * Output order is fixed: message, then success.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeactivateUserAccountResult) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
