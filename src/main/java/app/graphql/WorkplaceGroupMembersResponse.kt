/*
 * Carries a WorkplaceGroupMembersFragment together with the __typename reported for the object.
 */
package app.graphql

import app.graphql.fragment.WorkplaceGroupMembersFragment

public data class WorkplaceGroupMembersResponse(
    public val __typename: String,
    public val workplaceGroupMembersFragment: WorkplaceGroupMembersFragment,
)
