package app.graphql.adapter

import app.graphql.NearbyPassportPresenceFlag
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

/**
 * Reads the single required "enabled" field into NearbyPassportPresenceFlag.
 */
object EnabledToggleAdapter3: Adapter<NearbyPassportPresenceFlag> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearbyPassportPresenceFlag {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "enabled" never appeared, the local is still null and !! throws a
        // NullPointerException.
        return NearbyPassportPresenceFlag(
            enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearbyPassportPresenceFlag) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    val RESPONSE_NAMES = listOf("enabled")
}
