/*
 * Converts an object holding one required Boolean, enabled, to and from
 * ReceivePassportNotificationsSetting.
 */
package app.graphql.adapter

import app.graphql.ReceivePassportNotificationsSetting
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledG5Adapter : Adapter<ReceivePassportNotificationsSetting> {

    val RESPONSE_NAMES: List<String> = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceivePassportNotificationsSetting {

        var enabled: Boolean? = null
        // Each pass reads enabled when selectName returns its index 0; any other result ends the
        // loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
                enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        }
        // Throws NullPointerException through enabled!! when enabled was absent, so an empty
        // object {} fails here rather than producing a default.
        return ReceivePassportNotificationsSetting(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceivePassportNotificationsSetting) {
        // Writes enabled unconditionally under the same name that fromJson expects.
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
