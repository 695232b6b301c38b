/*
 * Holds a workplace group result as its GraphQL __typename plus the shared group fragment;
 * toString prints both fields under the class name.
 */
package app.graphql

import app.graphql.fragment.WorkplaceGroupFragment

data class AddMembersToWorkplaceGroup(
    val typename: String,
    val workplaceGroupFragment: WorkplaceGroupFragment
) {
    override fun toString(): String {
        val sb = StringBuilder("AddMembersToWorkplaceGroup(__typename=")
        sb.append(this.typename)
        sb.append(", workplaceGroupFragment=")
        sb.append(this.workplaceGroupFragment)
        sb.append(')')
        return sb.toString()
    }
}
