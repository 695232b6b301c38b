/*
 * Apollo scalar adapter between JSON and java.util.Date. Reading builds a Date from the long that
 * ComposeHelpers.readLong returns, and writing emits Date.time as a JSON number.
 */
package app.date

import app.navigation.ComposeHelpers
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.util.Date

/** Date and DateTime scalars as milliseconds since the epoch (read also from ISO-8601 strings). */
object DateAdapter : Adapter<Date> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Date =
        Date(ComposeHelpers.readLong(reader))

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) {
        writer.value(value.time)
    }

    /**
     * Gives the same output as toJson, for callers that write a Date directly.
     */
    fun writeDate(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Date) =
        toJson(writer, customScalarAdapters, value)
}
