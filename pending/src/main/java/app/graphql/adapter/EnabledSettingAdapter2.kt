package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.BookingSetting

object EnabledSettingAdapter2 : Adapter<BookingSetting> {
    private val RESPONSE_NAMES = listOf("enabled")

    /**
     * Builds BookingSetting from the required "enabled" field. If it never arrives, enabled!!
     * throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingSetting {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BookingSetting(
            enabled = enabled!!
        )
    }

    /**
     * Writes only the "enabled" name and value; the caller opens and closes the object around it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingSetting) {
        writer.name("enabled")
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
