/*
 * Reads and writes ViewAllVisitorsState, whose only field is the boolean enabled, which must be
 * present in the JSON.
 */
package app.graphql.adapter

import app.graphql.ViewAllVisitorsState
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledSettingAdapter6 : Adapter<ViewAllVisitorsState> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ViewAllVisitorsState {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A repeated enabled key overwrites the earlier value, so the last one wins.
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If enabled is absent, the !! throws NullPointerException; there is no default value.
        return ViewAllVisitorsState(enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ViewAllVisitorsState) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
