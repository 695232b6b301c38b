package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.PartialDayBookingSetting

/**
 * One required "enabled" Boolean, read the same way as the other single-flag settings.
 */
object EnabledStatusAdapter : Adapter<PartialDayBookingSetting> {
    val RESPONSE_NAMES: List<String> = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartialDayBookingSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is "enabled"; any other result stops reading.
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent "enabled" throws here because there is no false default.
        return PartialDayBookingSetting(
            enabled = enabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartialDayBookingSetting) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
