/*
 * Maps a JSON object with a single required boolean, enabled, to EditDeliveriesState and back.
 */
package app.graphql.adapter

import app.graphql.EditDeliveriesState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter14 : Adapter<EditDeliveriesState> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditDeliveriesState {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If enabled never appeared, the !! throws NullPointerException instead of defaulting to
        // false.
        return EditDeliveriesState(enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditDeliveriesState) {
        // Only the name and value are written here; the caller begins and ends the enclosing
        // object.
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
