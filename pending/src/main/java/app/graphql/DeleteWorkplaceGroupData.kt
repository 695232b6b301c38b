package app.graphql

import D.O

/**
 * toString prints "Data" rather than the class name.
 */
data class DeleteWorkplaceGroupData(
    val deleteWorkplaceGroup: DeleteWorkplaceGroupResult,
) : O {
    override fun toString(): String = "Data(deleteWorkplaceGroup=$deleteWorkplaceGroup)"
}
