/*
 * Converts a UserDocumentId to and from a JSON object containing just its required string id.
 */
package app.graphql.adapter

import app.graphql.UserDocumentId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdInputAdapter : Adapter<UserDocumentId> {
    val RESPONSE_NAMES = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocumentId {
        var id: String? = null
        while (true) {
            // selectName returns 0 only for id, and any other result ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // An object without id makes the !! throw a NullPointerException.
        return UserDocumentId(
                id = id!!
        )
    }

    /**
     * UpdateUserDocumentAdapter writes its nested updateUserDocument object through this method.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDocumentId) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
