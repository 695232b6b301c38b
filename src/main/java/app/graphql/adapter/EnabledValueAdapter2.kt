/*
 * Maps an object whose only field is the boolean enabled to VisitorsOnMaps and back. Reading loops
 * over selectName, and writing emits the name and then the value.
 */
package app.graphql.adapter

import app.graphql.VisitorsOnMaps
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledValueAdapter2 : Adapter<VisitorsOnMaps> {
    val responseNames =
        singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorsOnMaps {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If enabled never appeared, !! throws NullPointerException instead of producing a
        // default.
        return VisitorsOnMaps(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorsOnMaps) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
