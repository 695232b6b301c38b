/*
 * Serialises PrimaryLocationSetting, a model with a single required enabled boolean, to and from
 * JSON.
 */
package app.graphql.adapter

import app.graphql.PrimaryLocationSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureToggleEnabledAdapter : Adapter<PrimaryLocationSetting> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * selectName matches only "enabled". Once it returns anything else the loop exits and the
     * constructor receives the flag, and the !! throws if the key was never seen.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PrimaryLocationSetting {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PrimaryLocationSetting(
            enabled!!
        )
    }

    /**
     * The object boundaries are left to the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PrimaryLocationSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
