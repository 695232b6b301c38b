package app.graphql

/**
 * Shares the Data(...) printout with other roots. Check the visitors field to tell them apart.
 */
data class VisitorsData2(
    val visitors: Visitors,
) : D.Z_2 {
    // Printed under the GraphQL type name
    override fun toString(): String = "Data(visitors=$visitors)"
}
