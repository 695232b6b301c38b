/*
 * Reads and writes DeleteDeliveryInput as a JSON object with one required string field, id.
 */
package app.graphql.adapter

import app.graphql.DeleteDeliveryInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter4 : Adapter<DeleteDeliveryInput> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteDeliveryInput {
        var id: String? = null
        // The loop consumes id whenever selectName matches it and stops on any other result.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // If id was absent, the !! throws a NullPointerException instead of building the value.
        return DeleteDeliveryInput(
                id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteDeliveryInput) {
        // Only id is written, so the output object has exactly this one field.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
