package app.graphql

import app.graphql.fragment.InviteFragment

/**
 * Pairs the __typename string with InviteFragment data; both are non-null.
 */
data class OnInvite2(
        val typename: String,
        val inviteFragment: InviteFragment
) {
    // String form uses the GraphQL type and field names
    override fun toString(): String = "OnInvite(__typename=$typename, inviteFragment=$inviteFragment)"
}
