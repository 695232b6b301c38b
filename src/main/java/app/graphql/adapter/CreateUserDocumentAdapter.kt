/*
 * Converts the create-user-document mutation data. The outer adapter reads the createUserDocument
 * field and passes its object to a private nested adapter that reads only the new document's id.
 * Both levels insist on their field with checkNotNull, so a response lacking either fails with an
 * IllegalStateException naming the missing field rather than a bare NullPointerException. toJson
 * writes the same two-level shape back.
 */
package app.graphql.adapter

import app.graphql.CreateUserDocument
import app.graphql.CreateUserDocumentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/** Response of CreateUserDocument: { createUserDocument { id } }, required. */
object CreateUserDocumentAdapter : Adapter<CreateUserDocumentData> {
    private val RESPONSE_NAMES = listOf("createUserDocument")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserDocumentData {
        var createUserDocument: CreateUserDocument? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads the nested object straight from the stream; the nested adapter
                // never rewinds it.
                0 -> createUserDocument = CreatedDocumentAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return CreateUserDocumentData(checkNotNull(createUserDocument) { "createUserDocument was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserDocumentData) {
        writer.name("createUserDocument")
        CreatedDocumentAdapter.obj(false).toJson(writer, customScalarAdapters, value.createUserDocument)
    }

    /** The created document: its id only. */
    private object CreatedDocumentAdapter : Adapter<CreateUserDocument> {
        private val RESPONSE_NAMES = listOf("id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserDocument {
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // For example, {} as the createUserDocument value throws here with "id was not found".
            return CreateUserDocument(checkNotNull(id) { "id was not found" })
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserDocument) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }
}
