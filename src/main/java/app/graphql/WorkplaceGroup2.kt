/*
 * Holds a workplace group's type name, its parsed fragment and a member response that may be null;
 * toString labels it WorkplaceGroup.
 */
package app.graphql

import app.graphql.fragment.WorkplaceGroupFragment

data class WorkplaceGroup2(
    val __typename: String,
    val workplaceGroupMembersResponse: WorkplaceGroupMembersResponse?,
    val workplaceGroupFragment: WorkplaceGroupFragment,
) {
    override fun toString(): String {
        return "WorkplaceGroup(__typename=${__typename}, workplaceGroupMembersResponse=$workplaceGroupMembersResponse, workplaceGroupFragment=$workplaceGroupFragment)"
    }
}
