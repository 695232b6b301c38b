/*
 * Reads and writes a BookingSetting that holds one required enabled flag.
 */
package app.graphql.adapter

import app.graphql.BookingSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledSettingAdapter2 : Adapter<BookingSetting> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * Takes the enabled value whenever the key appears and stops at any other selectName result.
     * If enabled never appears, the !! throws, and BookingSetting receives the flag positionally.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingSetting {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BookingSetting(
            enabled!!
        )
    }

    /**
     * Emits only the name and value pair; the caller opens the surrounding object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
