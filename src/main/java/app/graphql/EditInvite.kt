/*
 * Carries an InviteFragment together with the __typename reported for the object.
 */
package app.graphql

import app.graphql.fragment.InviteFragment

public data class EditInvite(
    public val __typename: String,
    public val inviteFragment: InviteFragment,
)
