/*
 * Converts an AutoAssignmentSetting to and from a JSON object with one Boolean field, "enabled",
 * which is read through BooleanAdapter and written back under the same name.
 */
package app.graphql.adapter

import app.graphql.AutoAssignmentSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledStateAdapter2 : Adapter<AutoAssignmentSetting> {
    val RESPONSE_NAMES: List<String> = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoAssignmentSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the object had no "enabled" field, enabled is still null and !! throws a
        // NullPointerException. If the field is repeated, the last value read wins.
        return AutoAssignmentSetting(
            enabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoAssignmentSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
