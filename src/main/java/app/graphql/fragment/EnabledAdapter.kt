/*
 * Converts the object carrying a single boolean enabled flag to AgreementPage and back, reading it
 * through the selectName loop and writing it with BooleanAdapter.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledAdapter : Adapter<AgreementPage> {
    val FIELD_NAMES = listOf("enabled")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): AgreementPage {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> {
                    enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // enabled is required; if the field never appeared, enabled!! throws a
                    // NullPointerException instead of defaulting to false.
                    return AgreementPage(enabled!!)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AgreementPage
    ) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
