/*
 * Pairs a type name with the area map fragment it carries.
 */
package app.graphql

import app.graphql.fragment.AreaMapFragment

data class AreaMap(
    val __typename: String,
    val areaMapFragment: AreaMapFragment
)
