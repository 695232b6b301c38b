/*
 * Pairs a company id with its desk locations; the list and its entries are nullable.
 */
package app.graphql

data class DesksConfig(
    val companyId: String,
    val desksLocations: List<DesksLocation?>?,
)
