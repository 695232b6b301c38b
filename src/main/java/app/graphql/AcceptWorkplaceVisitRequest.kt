/*
 * Result of accepting a visit request, pairing the GraphQL type name with the invite fragment
 * data.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

data class AcceptWorkplaceVisitRequest(
    val __typename: String,
    val inviteFragment: InviteFragment,
)
