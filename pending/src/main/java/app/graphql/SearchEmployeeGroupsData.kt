package app.graphql

/**
 * Prints as Data(...) like the other response roots, so logs alone don't distinguish them.
 */
data class SearchEmployeeGroupsData(
    val searchEmployeeGroups: SearchEmployeeGroups,
) : D.Z_2 {
    // Printed under the GraphQL type name
    override fun toString(): String = "Data(searchEmployeeGroups=$searchEmployeeGroups)"
}
