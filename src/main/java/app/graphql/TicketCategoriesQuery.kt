/*
 * Defines the query that lists ticket categories, with id and name, for one location.
 * serializeVariables writes locationId as the only variable, and TicketCategoriesAdapter decodes
 * the reply into TicketCategoriesData. rootField attaches the selections of the app.graphql2
 * TicketCategoriesQuery, which is imported under an alias because it shares this class's name.
 */
package app.graphql

import app.graphql.adapter.TicketCategoriesAdapter
import app.graphql.TicketCategoriesData as TicketCategories
import app.graphql2.TicketCategoriesQuery as TicketCategoriesSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * As a data class, queries for the same locationId compare equal.
 */
data class TicketCategoriesQuery (val locationId: String) : Query<TicketCategories> {
    override fun adapter(): Adapter<TicketCategories> = TicketCategoriesAdapter.obj(false)

    override fun id() = "ba63dfdfe0e937bea370539271d9a80a5eaeedcae3fe559e51c343f6e634e6af"

    override fun name() = "TicketCategories"

    override fun document(): String = "query TicketCategories(\$locationId: ID!) { ticketCategories(locationId: \$locationId) { id name } }"

    override fun rootField(): CompiledField {
        val type = app.schema.Query.type
        // These selections must request the same id and name fields as document() so that the
        // adapter's reads line up.
        val selections = TicketCategoriesSelections.operations
        return CompiledField.Builder("data", app.schema.Query.type).selections(selections).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The key must match $locationId in document(). The value is written as a plain string.
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
    }
}
