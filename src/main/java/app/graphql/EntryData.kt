package app.graphql

import com.apollographql.apollo3.api.Query

/**
 * Prints as Data(entry=...), so the class name is not shown.
 */
data class EntryData(
        val entry: Entry4
) : Query.Data {
    // String form uses the GraphQL type name
    override fun toString(): String = "Data(entry=$entry)"
}
