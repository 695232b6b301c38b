/*
 * Converts a CreateResult, made of a required boolean enabled and a required reason object,
 * between JSON and Kotlin. The reason object goes through VirtualFrontDeskSessionMetadataAdapter
 * in both directions, and toJson writes enabled before reason.
 */
package app.graphql.adapter

import app.graphql.CreateResult
import app.graphql.Reason2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EnabledReasonAdapter2 : Adapter<CreateResult> {
    val FIELD_NAMES = listOf("enabled", "reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateResult {
        var enabled: Boolean? = null
        var reason: Reason2? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the whole reason object before the inner adapter reads it;
                // toJson passes the same flag, so both directions wrap reason alike.
                1 -> reason = VirtualFrontDeskSessionMetadataAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Each !! throws when its key was absent, so both fields must be present in the JSON.
        return CreateResult(
            enabled = enabled!!,
            reason = reason!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateResult) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        writer.name("reason")
        VirtualFrontDeskSessionMetadataAdapter.obj(true).toJson(writer, customScalarAdapters, value.reason)
    }
}
