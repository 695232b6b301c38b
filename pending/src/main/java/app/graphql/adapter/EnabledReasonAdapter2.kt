package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.CreateResult
import app.graphql.Reason2

object EnabledReasonAdapter2 : Adapter<CreateResult> {
    val FIELD_NAMES = listOf("enabled", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateResult {
        var enabled: Boolean? = null
        var reason: Reason2? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                // This one passes true where the other objects here pass false. The write side
                // below must pass the same value.
                1 -> reason = Adapters.obj(VirtualFrontDeskSessionMetadataAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are required. An enabled of false is a value and passes, but an absent
        // enabled or reason throws a NullPointerException.
        return CreateResult(
            enabled = enabled!!,
            reason = reason!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateResult) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name("reason")
        Adapters.obj(VirtualFrontDeskSessionMetadataAdapter, true).toJson(writer, customScalarAdapters, value.reason)
    }
}
