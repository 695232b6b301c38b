package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.PrimaryLocationSetting

object FeatureToggleEnabledAdapter : Adapter<PrimaryLocationSetting> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * This builds PrimaryLocationSetting from the single "enabled" field. A missing field throws
     * at enabled!!; there is no default of false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryLocationSetting {
        var enabled: Boolean? = null

        while (true) {
            // Only index 0 exists, so any other selectName result stops the read.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PrimaryLocationSetting(
            enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrimaryLocationSetting) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
