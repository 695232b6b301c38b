/*
 * Maps a PartialDayBookingSetting to and from an object that holds only the Boolean "enabled".
 * toJson writes that one field without opening or closing the object.
 */
package app.graphql.adapter

import app.graphql.PartialDayBookingSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledStatusAdapter : Adapter<PartialDayBookingSetting> {
    val RESPONSE_NAMES: List<String> = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartialDayBookingSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName can only return 0 for a match, because "enabled" is the only entry in
                // RESPONSE_NAMES. Any other result ends the loop.
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The flag is passed positionally, and !! throws if the field never appeared, so a setting
        // is never built with a missing value.
        return PartialDayBookingSetting(
            enabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartialDayBookingSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
