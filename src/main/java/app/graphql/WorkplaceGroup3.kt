/*
 * Workplace group result that pairs the fragment fields with an optional members response.
 */
package app.graphql

import app.graphql.fragment.WorkplaceGroupFragment

/**
 * workplaceGroupMembersResponse is nullable, and toString prints it as null when it is absent,
 * under the name WorkplaceGroup without the 3.
 */
data class WorkplaceGroup3(
        val typename: String,
        val workplaceGroupMembersResponse: WorkplaceGroupMembersResponse2?,
        val workplaceGroupFragment: WorkplaceGroupFragment
) {
    // String form uses the GraphQL type and field names
    override fun toString(): String =
            "WorkplaceGroup(__typename=$typename, workplaceGroupMembersResponse=$workplaceGroupMembersResponse, workplaceGroupFragment=$workplaceGroupFragment)"
}
