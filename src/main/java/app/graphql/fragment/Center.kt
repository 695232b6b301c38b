/*
 * Holds x and y values, either of which may be null.
 */
package app.graphql.fragment

data class Center(
    val x: Double?,
    val y: Double?
)
