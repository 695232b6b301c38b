/*
 * Converts a single optional "large" string between one JSON object and a PassportStamp.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LargeAdapter: Adapter<PassportStamp> {
    val fieldNames = listOf("large")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassportStamp {
        var large: String? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                // No field is required, so an object without "large", or with a JSON null for it,
                // yields PassportStamp(null) instead of throwing.
                0 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return PassportStamp(large)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PassportStamp) {
        writer.name("large")
        // A null large is written as JSON null rather than being left out.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)
    }
}
