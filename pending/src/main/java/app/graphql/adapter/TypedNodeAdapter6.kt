package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.CreatedWorkplaceVisitRequest
import app.graphql.fragment.InvitationAdapter

/**
 * Reads __typename, then reads the invitation fragment from the same object.
 */
object TypedNodeAdapter6 : Adapter<CreatedWorkplaceVisitRequest> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreatedWorkplaceVisitRequest {
        var typeName: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typeName = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // Relies on the rewind above. After the loop the reader sits past the last field, so the
        // fragment would otherwise find nothing.
        val workplaceVisitFragment = InvitationAdapter.read(reader, customScalarAdapters)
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
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typeName)
        // __typename goes first, then the fragment writer adds its fields to the same object.
        InvitationAdapter.write(writer, customScalarAdapters, value.workplaceVisitFragment)
    }
}
