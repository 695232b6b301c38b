/*
 * Holds a __typename plus three type-specific parts, each of which may be null.
 */
package app.graphql

data class Card(
    val __typename: String,
    val onInvite: OnInvite?,
    val onEntry: OnEntry2?,
    val onDelivery: OnDelivery2?,
)
