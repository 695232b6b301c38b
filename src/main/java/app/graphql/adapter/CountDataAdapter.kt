/*
 * Handles the count object of the visitor-flow warning. It hands that object to
 * MisconfigurationCountAdapter, wrapped as an unbuffered object and made nullable. Being internal,
 * it can be reached only within its module.
 */
package app.graphql.adapter

import app.graphql.Count1
import app.graphql.VisitorFlowsWithoutPhoneNumberRequired
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The visitor flows warning of the location warnings query: its count, which may be null.
 */
internal object CountDataAdapter : Adapter<VisitorFlowsWithoutPhoneNumberRequired> {
    val RESPONSE_NAMES = listOf("count")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorFlowsWithoutPhoneNumberRequired {
        var count: Count1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() lets a JSON null through as null; any other value is read as an
                // object by MisconfigurationCountAdapter.
                0 -> count = MisconfigurationCountAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No null check here: a response without count builds the result with count null, unlike
        // the required fields of the other adapters.
        return VisitorFlowsWithoutPhoneNumberRequired(count = count)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorFlowsWithoutPhoneNumberRequired) {
        writer.name("count")
        MisconfigurationCountAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.count)
    }
}
