package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.UserDocumentId

/**
 * UserDocumentId holds one required string, id. UpdateUserDocumentAdapter uses it for its nested
 * object.
 */
object IdInputAdapter : Adapter<UserDocumentId> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocumentId {
        var id: String? = null
        while (true) {
            // A repeated id key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // An absent id throws NullPointerException.
        return UserDocumentId(
                id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDocumentId) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
