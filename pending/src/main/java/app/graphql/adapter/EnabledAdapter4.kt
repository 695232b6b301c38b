package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CheckingInSetting

/**
 * CheckingInSetting carries one required boolean, enabled.
 */
object EnabledAdapter4 : Adapter<CheckingInSetting> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckingInSetting {
        var enabled: Boolean? = null
        // For a repeated enabled key, the last value wins. Any other name stops the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // If enabled was absent, this throws NullPointerException rather than defaulting to false.
        return CheckingInSetting(
                enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckingInSetting) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
