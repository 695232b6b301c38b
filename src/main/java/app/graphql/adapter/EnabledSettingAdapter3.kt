/*
 * Converts BookingHoursSetting to and from a JSON object with a single boolean enabled. Keys other
 * than enabled are skipped on read, and an object lacking it makes the !! throw
 * NullPointerException. Writing emits just that one pair inside an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.BookingHoursSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledSettingAdapter3 : Adapter<BookingHoursSetting> {
    val RESPONSE_FIELDS = listOf("enabled")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BookingHoursSetting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return BookingHoursSetting(
                    enabled!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BookingHoursSetting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
