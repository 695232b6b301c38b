/*
 * Converts the enabled flag of Booking1Setting, referenced by its fully qualified name, between
 * JSON and the model.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FeatureEnabledAdapter : Adapter<app.graphql.Booking1Setting> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * A missing enabled key leaves the local null, so the !! in the constructor call throws rather
     * than falling back to false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.graphql.Booking1Setting {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return app.graphql.Booking1Setting(
            enabled!!
        )
    }

    /**
     * Writes the key and the boolean without beginObject or endObject, leaving those to the
     * caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.graphql.Booking1Setting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
