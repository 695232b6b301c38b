package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/** Writes [value] with this adapter, then the name of the next field, [nextName]. */
fun <T> Adapter<T>.writeValueThenName(value: T, writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, nextName: String) {
    toJson(writer, customScalarAdapters, value)
    writer.name(nextName)
}
