/*
 * Maps a JSON object with a single required string, message, to ReleaseDeskReservation2 and back.
 */
package app.graphql.adapter

import app.graphql.ReleaseDeskReservation2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageAdapter3 : Adapter<ReleaseDeskReservation2> {
    val RESPONSE_NAMES = "message".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseDeskReservation2 {
        var message: String? = null

        // The loop ends when selectName returns anything but 0. Without a message field, the !!
        // throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return ReleaseDeskReservation2(message!!)
            }
        }
    }

    /**
     * Writes message as a bare name/value pair and leaves the enclosing object braces to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReleaseDeskReservation2) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
