/*
 * Plain id and name pair for a location, with no behaviour.
 */
package app.graphql

data class DefaultLocation2(
    val id: String,
    val name: String,
)
