/*
 * Maps a NearbyPassportPresenceFlag to and from a JSON object whose only field is a required
 * enabled boolean. fromJson reads from inside an object the caller already opened and throws a
 * NullPointerException at enabled!! when the key was never seen.
 */
package app.graphql.adapter

import app.graphql.NearbyPassportPresenceFlag
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledToggleAdapter3: Adapter<NearbyPassportPresenceFlag> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearbyPassportPresenceFlag {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return NearbyPassportPresenceFlag(
            enabled!!
        )
    }

    /**
     * Emits only the enabled name and value. Any enclosing braces come from the caller, for
     * instance through an obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearbyPassportPresenceFlag) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    val RESPONSE_NAMES = listOf("enabled")
}
