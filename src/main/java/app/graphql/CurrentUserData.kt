package app.graphql

import com.apollographql.apollo3.api.Query

/**
 * me is non-null, so construction always needs a MeEntries value.
 */
data class CurrentUserData(
    val me: MeEntries
) : Query.Data {
    // Printed under the GraphQL response name.
    override fun toString(): String = "Data(me=$me)"
}
