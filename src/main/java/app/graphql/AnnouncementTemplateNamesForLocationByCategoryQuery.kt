/*
 * Describes one GraphQL query that fetches, for a single location, a list of items, each with an
 * id, a name and a list of templates. Apollo takes the request text and identity from document,
 * name and id, writes the one locationId variable through serializeVariables, and reads the
 * response into AnnouncementTemplateNamesData through adapter and rootField.
 */
package app.graphql

import app.graphql.adapter.AnnouncementTemplateNamesAdapter
import app.schema.Query as QueryType
import app.graphql2.AnnouncementTemplateNamesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, equality and hashing use only locationId, so two queries for the same location
 * compare equal.
 */
data class AnnouncementTemplateNamesForLocationByCategoryQuery(val locationId: String) : Query<AnnouncementTemplateNamesData> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun adapter(): Adapter<AnnouncementTemplateNamesData> = AnnouncementTemplateNamesAdapter.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(AnnouncementTemplateNamesQuery.announcementTemplateNamesFields).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key must match $locationId in the document, and the ID! value is written as a JSON
        // string.
        writer.name("locationId").also { StringAdapter.toJson(writer, customScalarAdapters, locationId) }
    }

    companion object {
        const val OPERATION_ID = "6b76255bb814e1b24c82c6facbe19302b1b4425234a0a2c2ed8e87e1367f1c99"

        val OPERATION_DOCUMENT =
            "query AnnouncementTemplateNamesForLocationByCategoryQuery(\$locationId: ID!) { announcementTemplateNamesForLocationByCategory(locationId: \$locationId) { id name templates { id name } } }"

        const val OPERATION_NAME = "AnnouncementTemplateNamesForLocationByCategoryQuery"
    }
}
