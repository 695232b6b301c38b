/*
 * Parses a GraphQL JSON response for a request into an ApolloResponse. It first builds a copy of
 * the custom scalar adapters whose store-derived part carries data built from the request. It then
 * reads the top-level object field by field, decoding data with the operation's response adapter
 * along with errors and extensions. Finally it wraps the results with the request as the
 * operation.
 */
package app.core4

import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ExecutionContext
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonReader
import scalars.CustomScalarData
import java.util.LinkedHashMap
import java.util.UUID

internal fun ApolloRequest<*>.parse(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ApolloResponse<*> {
    val buildData: CustomScalarData = AdapterContextBuilder.build(this, customScalarAdapters)

    // Entries are copied into a new map so the adapters handed to the data adapter are separate
    // from the caller's map.
    val adapters = LinkedHashMap<String, Any>()
    adapters.putAll(customScalarAdapters.adapterMap)
    val builder = customScalarAdapters.store.countAllEntries()
    builder.oldKeys = buildData
    val build = builder.create()
    val customscalaradapters = CustomScalarAdapters(adapters, build)

    return reader.use {
        reader.beginObject()

        var data: Operation.Data? = null
        var extensions: Map<String, Any>? = null
        var errors: List<Error>? = null

        // Fields may come in any order; unknown keys are skipped, and an absent field leaves its
        // variable null.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "data" -> data = Adapters.nullable(this@parse.responseAdapterFor()).fromJson(reader, customscalaradapters) as Operation.Data?

                "errors" -> errors = reader.parseErrors()

                "extensions" -> extensions = parseValue(reader) as? Map<String, Any>
                else -> reader.skipValue()
            }
        }

        reader.endObject()

        // Each response gets a new random UUID, and missing extensions become an empty map.
        ApolloResponse(
            requestUuid = UUID.randomUUID(),
            operation = this@parse,
            data = data,
            errors = errors,
            extensions = extensions ?: emptyMap(),
            ExecutionContext.Empty,
            false,
        )
    }
}
