/*
 * Maps a PassportStamp to and from JSON holding two optional strings, large and small, both
 * handled by NullableStringAdapter. Unlike the neighbouring adapters, fromJson never throws for a
 * missing key: an absent key and an explicit null both leave the field null. An empty object
 * therefore yields a PassportStamp with both fields null.
 */
package app.graphql.adapter

import app.graphql.PassportStamp
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object LargeSmallAdapter: Adapter<PassportStamp> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PassportStamp {
        var large: String? = null
        var small: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> large = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> small = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PassportStamp(
            large = large,
            small = small
        )
    }

    /**
     * Both keys are written every time. A round trip therefore turns an absent key into an
     * explicit null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PassportStamp) {
        writer.name("large")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.large)

        writer.name("small")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.small)
    }

    val RESPONSE_NAMES = listOf("large", "small")
}
