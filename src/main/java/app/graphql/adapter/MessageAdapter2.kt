/*
 * Maps the release result object to [ReleaseDeskReservation] and back, reading one string field
 * and writing it under the same name inside an object its caller opens and closes.
 */
package app.graphql.adapter

import app.graphql.ReleaseDeskReservation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The releaseDeskReservation object of ReleaseDeskReservation: its one required "message". */
object MessageAdapter2 : Adapter<ReleaseDeskReservation> {
    private val RESPONSE_NAMES = listOf("message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseDeskReservation {
        var message: String? = null
        // selectName returns an index into RESPONSE_NAMES, so 0 means "message"; any other result
        // ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing message fails with an IllegalStateException carrying "message was not found"
        // instead of a bare null error.
        return ReleaseDeskReservation(checkNotNull(message) { "message was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReleaseDeskReservation) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
