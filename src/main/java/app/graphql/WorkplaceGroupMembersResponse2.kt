package app.graphql

import app.graphql.fragment.WorkplaceGroupMembersFragment

/**
 * Pairs __typename with WorkplaceGroupMembersFragment data; printed without the 2 suffix.
 */
data class WorkplaceGroupMembersResponse2(
        val typename: String,
        val workplaceGroupMembersFragment: WorkplaceGroupMembersFragment
) {
    // String form uses the GraphQL type and field names
    override fun toString(): String =
            "WorkplaceGroupMembersResponse(__typename=$typename, workplaceGroupMembersFragment=$workplaceGroupMembersFragment)"
}
