package app.write

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant
import java.util.Date

/**
 * Writing helpers for the generated adapters.
 */
object WriteSupport {
    /** Writes [value] with [adapter], then the name of the next field, [nextName]. */
    @JvmStatic
    fun <T> writeThenName(value: T, adapter: Adapter<T>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }

    /**
     * Writes [value] as an ISO-8601 UTC instant (e.g. "1970-01-01T00:00:00Z"), then the name of the next
     * field, [nextName]. [expression] only labels the conversion.
     */
    @JvmStatic
    fun writeDateThenName(value: Date, expression: String, writer: JsonWriter, nextName: String) {
        writer.value(Instant.ofEpochMilli(value.time).toString())
        writer.name(nextName)
    }
}
