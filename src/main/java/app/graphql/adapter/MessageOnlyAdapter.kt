/*
 * Converts between ReleaseDeskReservationsResult and a JSON object whose only field is the
 * required string message. Its logic matches MessageAdapter3 except for the result type.
 */
package app.graphql.adapter

import app.graphql.ReleaseDeskReservationsResult
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageOnlyAdapter: Adapter<ReleaseDeskReservationsResult> {
    val RESPONSE_NAMES = "message".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseDeskReservationsResult {
        var message: String? = null

        // A missing message leaves the variable null, and the !! in the return then throws.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ReleaseDeskReservationsResult(message!!)
            }
        }
    }

    /**
     * Emits only the message pair, into an object the caller must already have opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: ReleaseDeskReservationsResult) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
