package app.graphql.adapter

import app.graphql.CancelingSetting
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object EnabledF4Adapter : Adapter<CancelingSetting> {

    /**
     * Index 0 here is the enabled branch in fromJson; keep the two in step.
     */
    val RESPONSE_NAMES: List<String> = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CancelingSetting {

        var enabled: Boolean? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // enabled is required; an object without it throws NullPointerException instead of
        // defaulting to false.
        return CancelingSetting(
            enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelingSetting) {
        writer.name("enabled")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
