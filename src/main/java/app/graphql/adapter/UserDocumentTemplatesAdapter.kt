/*
 * Reads and writes the optional userDocumentTemplates list. Each element object is handled by
 * WorkplaceGroupDetailsAdapter, wrapped in obj(false), then list(), then nullable().
 */
package app.graphql.adapter

import app.graphql.UserDocumentTemplatesData
import app.graphql.UserDocumentTemplate
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserDocumentTemplatesAdapter: Adapter<UserDocumentTemplatesData> {
    val RESPONSE_NAMES = "userDocumentTemplates".singletonList2()

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocumentTemplatesData {
        // This field has no !!, unlike the required fields in the other adapters. When it is
        // absent, or when nullable() reads a JSON null, UserDocumentTemplatesData receives a null
        // list instead of failing.
        var userDocumentTemplates: List<UserDocumentTemplate>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> userDocumentTemplates = WorkplaceGroupDetailsAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
                else -> return UserDocumentTemplatesData(userDocumentTemplates)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                       value: UserDocumentTemplatesData) {
        writer.name("userDocumentTemplates")
        // The nullable() wrapper allows a null list to be written, while an empty list is written
        // as an empty array.
        WorkplaceGroupDetailsAdapter.obj(false).list().nullable()
                .toJson(writer, customScalarAdapters, value.userDocumentTemplates)
    }
}
