package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.VisitorsOnMaps
import app.util2.singletonList2

/**
 * Same shape for VisitorsOnMaps: one required boolean, "enabled".
 */
object EnabledValueAdapter2 : Adapter<VisitorsOnMaps> {
    val responseNames =
        singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorsOnMaps {
        var enabled: Boolean? = null

        // Any selectName result other than 0 ends the loop.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // An absent "enabled" makes the !! throw rather than yield false.
        return VisitorsOnMaps(
            enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorsOnMaps) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
