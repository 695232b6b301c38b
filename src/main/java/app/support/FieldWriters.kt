package app.support

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant
import java.util.Date

/** Adapter writes that also open the next field: the value goes out, then the name [nextName]. */
object FieldWriters {
    fun <T> writeThenName(value: T, adapter: Adapter<T>, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }

    /**
     * Writes [value] as an ISO-8601 instant, then [nextName]. [conversion] only names that
     * conversion (`Instant.ofEpochMilli(value.time).toString()`) for the reader of the call site.
     */
    fun writeInstantThenName(value: Date, conversion: String, writer: JsonWriter, nextName: String) {
        writer.value(Instant.ofEpochMilli(value.time).toString())
        writer.name(nextName)
    }
}
