package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.BookingHoursSetting

object EnabledSettingAdapter3 : Adapter<BookingHoursSetting> {
    val RESPONSE_FIELDS = listOf("enabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingHoursSetting {
        var enabled: Boolean? = null
        while (true) {
            // The loop ends at the first unmatched index. A missing "enabled" makes the !! throw,
            // and a repeated key keeps its last value.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> enabled = Adapters.f.fromJson(reader, customScalarAdapters)
                else -> return BookingHoursSetting(
                    enabled = enabled!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingHoursSetting) {
        // Only the name and value are written; the start and end of the object belong to the
        // caller.
        writer.name("enabled")
        Adapters.f.toJson(writer, customScalarAdapters, value.enabled)
    }
}
