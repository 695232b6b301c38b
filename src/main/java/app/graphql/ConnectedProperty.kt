/*
 * Pairs a type name with the property fragment it carries.
 */
package app.graphql

import app.graphql.fragment.PropertyFragment

data class ConnectedProperty(
    val __typename: String,
    val propertyFragment: PropertyFragment
)
