/*
 * Converts an AutoSignInSetting whose only field is the Boolean "enabled". Writing emits just that
 * name and value, and reading requires it.
 */
package app.graphql.adapter

import app.graphql.AutoSignInSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledStatusAdapter2 : Adapter<AutoSignInSetting> {
    val RESPONSE_NAMES: List<String> = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoSignInSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each match overwrites enabled, so a repeated key keeps its last value. The loop
                // stops once selectName returns anything other than 0.
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "enabled" was absent, enabled is still null here and !! throws a
        // NullPointerException.
        return AutoSignInSetting(
            enabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoSignInSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
