package app.graphql

import com.apollographql.apollo3.api.Query

/**
 * Prints as Data(...) like the other response roots, so logs alone don't distinguish them.
 */
data class SearchEmployeeGroupsData(
    val searchEmployeeGroups: SearchEmployeeGroups,
) : Query.Data {
    // Printed under the GraphQL type name
    override fun toString(): String = "Data(searchEmployeeGroups=$searchEmployeeGroups)"
}
