/*
 * Maps the takeovers setting, an object holding just the required Boolean enabled, to Takeovers
 * and back. Reading ignores every other field. Writing emits only enabled, leaving the surrounding
 * braces to the caller's obj wrapper.
 */
package app.graphql.adapter

import app.graphql.Takeovers
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The communications.takeovers setting: its one required "enabled" flag. */
object EnabledAdapter5 : Adapter<Takeovers> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * A missing enabled fails with an IllegalStateException; there is no default value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Takeovers {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return Takeovers(checkNotNull(enabled) { "enabled was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Takeovers) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
