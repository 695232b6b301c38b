/*
 * Pairs a GraphQL __typename with its area map fragment data.
 */
package app.graphql

data class AreaMap2(
    val __typename: String,
    val areaMapFragment: app.graphql.fragment.AreaMapFragment
) {
    /**
     * Reports the name AreaMap, without the 2, in logs and debug output.
     */
    override fun toString(): String =
        "AreaMap(__typename=${__typename}, areaMapFragment=${areaMapFragment})"
}
