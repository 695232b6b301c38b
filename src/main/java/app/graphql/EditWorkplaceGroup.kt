/*
 * Holds one edited workplace group as its GraphQL __typename plus the WorkplaceGroupFragment read
 * from it, with value equality and hashing over both.
 */
package app.graphql

import app.graphql.fragment.WorkplaceGroupFragment

class EditWorkplaceGroup(
    val typename: String,
    val workplaceGroupFragment: WorkplaceGroupFragment,
) {
    override fun equals(other: Any?): Boolean =
        this === other || (other is EditWorkplaceGroup
                && typename == other.typename
                && workplaceGroupFragment == other.workplaceGroupFragment)

    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + workplaceGroupFragment.hashCode()
        return result
    }

    /**
     * Prints the field as __typename, its GraphQL name, rather than the Kotlin property name.
     */
    override fun toString(): String =
        "EditWorkplaceGroup(__typename=$typename, workplaceGroupFragment=$workplaceGroupFragment)"
}
