/*
 * Plain value pairing a neighborhood id with its name.
 */
package app.graphql

data class Neighborhood(
    val id: String,
    val name: String,
)
