/*
 * Maps the templates setting, an object holding just the required Boolean enabled, to Templates
 * and back. Unlisted fields are skipped on read. toJson emits only enabled, and the braces come
 * from the caller.
 */
package app.graphql.adapter

import app.graphql.Templates
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The communications.templates setting: its one required "enabled" flag. */
object EnabledFlagAdapter9 : Adapter<Templates> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * The value is taken from the last enabled seen. If there is none, checkNotNull throws an
     * IllegalStateException instead of producing a default.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Templates {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Templates(checkNotNull(enabled) { "enabled was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Templates) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
