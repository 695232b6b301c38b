package app.graphql.adapter

import app.graphql.NearVisitRegistrationToggle
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

/**
 * Reads the single required "enabled" field into NearVisitRegistrationToggle.
 */
object EnabledSwitchAdapter: Adapter<NearVisitRegistrationToggle> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NearVisitRegistrationToggle {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "enabled" never appeared, the local is still null and !! throws a
        // NullPointerException.
        return NearVisitRegistrationToggle(
            enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NearVisitRegistrationToggle) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    val RESPONSE_NAMES = listOf("enabled")
}
