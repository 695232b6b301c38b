/*
 * Reads and writes CreateUserDocumentData, whose single createUserDocument key holds a nested
 * object that IdAdapter2 handles inside obj(false) braces. fromJson expects the reader to be
 * positioned inside the enclosing object already, and it throws a NullPointerException at the !!
 * when the key is absent. toJson emits only the key and its nested object and leaves the outer
 * braces to the caller.
 */
package app.graphql.adapter

import app.graphql.CreateUserDocument
import app.graphql.CreateUserDocumentData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateUserDataAdapter: Adapter<CreateUserDocumentData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserDocumentData {
        var createUserDocument: CreateUserDocument? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createUserDocument = IdAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return CreateUserDocumentData(
            createUserDocument = createUserDocument!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserDocumentData) {
        writer.name("createUserDocument")
        IdAdapter2.obj(false).toJson(writer, customScalarAdapters, value.createUserDocument)
    }

    val RESPONSE_NAMES = listOf("createUserDocument")
}
