/*
 * Reads and writes PropertyPassSetting as a JSON object whose only field is the boolean enabled.
 * fromJson skips unknown keys and throws NullPointerException from !! when the object ends without
 * enabled. toJson writes only the key and value and leaves the object braces to the caller.
 */
package app.graphql.adapter

import app.graphql.PropertyPassSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledOnlyAdapter3 : Adapter<PropertyPassSetting> {
    val RESPONSE_FIELDS = listOf("enabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertyPassSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return PropertyPassSetting(
                    enabled!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertyPassSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
