package app.graphql.adapter

import app.graphql.UserDocumentTemplatesData
import app.graphql.WorkplaceGroupDetails
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.JsonReader
import app.graphql.api.JsonWriter
import app.util2.singletonList2

/**
 * Reads and writes the single userDocumentTemplates field. Unlike the other adapters here, this
 * field is optional.
 */
object UserDocumentTemplatesAdapter: Adapter<UserDocumentTemplatesData> {
    val RESPONSE_NAMES = "userDocumentTemplates".singletonList2()

    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocumentTemplatesData {
        var userDocumentTemplates: List<WorkplaceGroupDetails?>? = null

        while (true) {
            // Any result other than 0 ends the object. A missing or null field leaves the list
            // null instead of throwing.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> userDocumentTemplates = Adapters.nullable(Adapters.list(Adapters.wrap(
                        WorkplaceGroupDetailsAdapter, false))).fromJson(reader, customScalarAdapters)
                else -> return UserDocumentTemplatesData(userDocumentTemplates)
            }
        }
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: UserDocumentTemplatesData) {
        writer.name("userDocumentTemplates")
        Adapters.nullable(Adapters.list(Adapters.wrap(WorkplaceGroupDetailsAdapter, false)))
                .toJson(writer, customScalarAdapters, value.userDocumentTemplates)
    }
}
