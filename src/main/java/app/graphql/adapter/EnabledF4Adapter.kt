/*
 * Maps an object with a single required Boolean field, enabled, to and from CancelingSetting.
 */
package app.graphql.adapter

import app.graphql.CancelingSetting
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledF4Adapter : Adapter<CancelingSetting> {

    val RESPONSE_NAMES: List<String> = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : CancelingSetting {

        var enabled: Boolean? = null
        // Reads enabled each time selectName returns 0 and leaves the loop on any other result,
        // such as the end of the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // enabled is passed positionally. enabled!! throws NullPointerException when the response
        // had no enabled field, so an empty object gives no setting.
        return CancelingSetting(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelingSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
