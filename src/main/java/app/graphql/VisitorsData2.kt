package app.graphql

import com.apollographql.apollo3.api.Query

/**
 * Shares the Data(...) printout with other roots. Check the visitors field to tell them apart.
 */
data class VisitorsData2(
    val visitors: Visitors,
) : Query.Data {
    // Printed under the GraphQL type name
    override fun toString(): String = "Data(visitors=$visitors)"
}
