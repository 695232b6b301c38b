package app.graphql.adapter

import D.Adapter
import D.BooleanAdapter
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.EditInvites

object EnabledSwitchAdapter2 : Adapter<EditInvites> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditInvites {
        // Stays null until "enabled" is selected; a repeat overwrites it.
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Absence of "enabled" throws NullPointerException; no default is applied.
        return EditInvites(enabled = enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditInvites) {
        // Writes into an object the caller already opened.
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
