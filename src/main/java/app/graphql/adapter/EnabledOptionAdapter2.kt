/*
 * Reads and writes a PassportStampsSetting that holds only a Boolean "enabled" field. fromJson
 * loops until selectName no longer matches "enabled" and then forces the flag with !!, so an
 * object without it fails with a NullPointerException. toJson writes the single field and leaves
 * opening and closing the object to its caller.
 */
package app.graphql.adapter

import app.graphql.PassportStampsSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledOptionAdapter2 : Adapter<PassportStampsSetting> {
    val RESPONSE_NAMES: List<String> = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassportStampsSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PassportStampsSetting(
            enabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PassportStampsSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
