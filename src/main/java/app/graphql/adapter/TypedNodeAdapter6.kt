/*
 * Decodes a CreatedWorkplaceVisitRequest by collecting __typename in a first pass, then rewinding
 * and letting InvitationAdapter read the workplace visit fragment from the same object. On write,
 * __typename comes first and InvitationAdapter adds the fragment's fields into that same object.
 */
package app.graphql.adapter

import app.graphql.CreatedWorkplaceVisitRequest
import app.graphql.fragment.InvitationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedNodeAdapter6 : Adapter<CreatedWorkplaceVisitRequest> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreatedWorkplaceVisitRequest {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // This second pass needs a reader that can rewind, as a buffered obj(true) reader can.
        // Both values then go to the constructor positionally, type name first.
        val workplaceVisitFragment = InvitationAdapter.fromJson(reader, customScalarAdapters)
        return CreatedWorkplaceVisitRequest(
            typeName!!,
            workplaceVisitFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreatedWorkplaceVisitRequest,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        InvitationAdapter.toJson(writer, customScalarAdapters, value.workplaceVisitFragment)
    }
}
