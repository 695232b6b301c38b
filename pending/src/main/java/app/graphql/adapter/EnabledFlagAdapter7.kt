package app.graphql.adapter

import app.graphql.MobilePhoneNumber
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

/**
 * Maps the single "enabled" field onto MobilePhoneNumber.
 */
object EnabledFlagAdapter7: Adapter<MobilePhoneNumber> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobilePhoneNumber {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "enabled" is absent, the local stays null and !! throws a NullPointerException.
        return MobilePhoneNumber(
            enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobilePhoneNumber) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

    val RESPONSE_NAMES = listOf("enabled")
}
