/*
 * Pairs a response type name with its property fragment; toString prints the name
 * ConnectedProperty.
 */
package app.graphql

import app.graphql.fragment.PropertyFragment

data class ConnectedProperty2 (
        val typename: String,
        val propertyFragment: PropertyFragment
) {
    override fun toString(): String = "ConnectedProperty(__typename=$typename, propertyFragment=$propertyFragment)"
}
