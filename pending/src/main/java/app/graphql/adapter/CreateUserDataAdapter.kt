package app.graphql.adapter

import app.graphql.CreateUserDocument
import app.graphql.CreateUserDocumentData
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object CreateUserDataAdapter: Adapter<CreateUserDocumentData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserDocumentData {
        var createUserDocument: CreateUserDocument? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // IdAdapter2 parses the nested object. toJson uses the same wrapper, so both
                // directions agree.
                0 -> createUserDocument = Adapters.obj(IdAdapter2, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If createUserDocument is absent, !! throws a NullPointerException instead of building
        // partial data.
        return CreateUserDocumentData(
            createUserDocument = createUserDocument!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserDocumentData) {
        writer.name("createUserDocument")
        Adapters.obj(IdAdapter2, false).toJson(writer, customScalarAdapters, value.createUserDocument)
    }

    val RESPONSE_NAMES = listOf("createUserDocument")
}
