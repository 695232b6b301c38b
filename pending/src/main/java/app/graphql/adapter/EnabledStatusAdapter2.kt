package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.AutoSignInSetting

/**
 * Reads the auto sign-in setting's single required "enabled" flag.
 */
object EnabledSettingAdapter : Adapter<AutoSignInSetting> {
    val RESPONSE_NAMES: List<String> = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoSignInSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Index 0 is "enabled"; anything else ends the loop.
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent "enabled" throws here instead of defaulting.
        return AutoSignInSetting(
            enabled = enabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSignInSetting) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
