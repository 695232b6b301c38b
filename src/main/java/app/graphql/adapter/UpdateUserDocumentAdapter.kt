/*
 * Maps the required updateUserDocument field of a response to and from UpdateUserDocumentData.
 * IdInputAdapter handles the nested object, which holds only an id, through an unbuffered
 * obj(false) wrapper.
 */
package app.graphql.adapter

import app.graphql.UpdateUserDocumentData
import app.graphql.UserDocumentId
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateUserDocumentAdapter : Adapter<UpdateUserDocumentData> {
    val RESPONSE_NAMES = listOf("updateUserDocument")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserDocumentData {
        var updateUserDocument: UserDocumentId? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj(false) handles the nested object's braces, so IdInputAdapter reads only
                    // the id field inside.
                    updateUserDocument = IdInputAdapter.obj(false).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // An absent updateUserDocument field makes the !! throw a NullPointerException.
        return UpdateUserDocumentData(
                updateUserDocument = updateUserDocument!!
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: UpdateUserDocumentData,
    ) {
        writer.name("updateUserDocument")
        IdInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateUserDocument)
    }
}
