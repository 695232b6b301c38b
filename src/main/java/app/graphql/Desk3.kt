/*
 * Pairs a __typename with a map feature desk fragment, and toString prints it as Desk.
 */
package app.graphql

import app.graphql.fragment.MapFeatureDeskFragment

data class Desk3(val typename: String, val mapFeatureDeskFragment: MapFeatureDeskFragment) {
    override fun toString(): String =
        "Desk(__typename=$typename, mapFeatureDeskFragment=$mapFeatureDeskFragment)"
}
