/*
 * Maps an object with a single required boolean, enabled, to and from CheckingInSetting.
 */
package app.graphql.adapter

import app.graphql.CheckingInSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledAdapter4 : Adapter<CheckingInSetting> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckingInSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // BooleanAdapter reads the JSON true or false. If the enabled key is repeated,
                    // the later value overwrites the earlier one.
                    enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // enabled is passed positionally to the CheckingInSetting constructor, and the !! throws a
        // NullPointerException when the key was absent.
        return CheckingInSetting(
                enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckingInSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
