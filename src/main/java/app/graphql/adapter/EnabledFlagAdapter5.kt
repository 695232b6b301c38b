/*
 * Converts an object with a single boolean "enabled" field to and from Maps, leaving the object's
 * braces to the caller.
 */
package app.graphql.adapter

import app.graphql.Maps
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter5 : Adapter<Maps> {
    val RESPONSE_NAMES = listOf("enabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Maps {
        var _enabled: Boolean? = null
        // Repeats while selectName yields 0; a second "enabled" key replaces the first value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    _enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Maps is built positionally from the flag; if "enabled" is absent, !! throws
        // NullPointerException.
        return Maps(_enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Maps) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
