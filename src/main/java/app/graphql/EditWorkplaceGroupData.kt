/*
 * Wraps the single editWorkplaceGroup result as the mutation's data root, with equality and
 * hashing resting on that one field.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class EditWorkplaceGroupData(
    val editWorkplaceGroup: EditWorkplaceGroup,
) : Mutation.Data {
    override fun equals(other: Any?): Boolean =
        this === other || (other is EditWorkplaceGroupData
                && editWorkplaceGroup == other.editWorkplaceGroup)

    override fun hashCode(): Int =
        editWorkplaceGroup.hashCode()

    /**
     * Printed as Data(...) rather than by the class name.
     */
    override fun toString(): String =
        "Data(editWorkplaceGroup=$editWorkplaceGroup)"
}
