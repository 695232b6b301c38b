/*
 * Holds a nullable x and y pair; toString prints it under the name Coordinate1.
 */
package app.graphql.fragment

data class Coordinate(
    val x: Double?,
    val y: Double?
) {
    override fun toString(): String = "Coordinate1(x=$x, y=$y)"
}
