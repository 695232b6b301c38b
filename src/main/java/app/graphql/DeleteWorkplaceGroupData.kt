/*
 * Wraps the deleteWorkplaceGroup result as the data of a mutation response, printed under the name
 * Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class DeleteWorkplaceGroupData(
    val deleteWorkplaceGroup: DeleteWorkplaceGroupResult,
) : Mutation.Data {
    override fun toString(): String = "Data(deleteWorkplaceGroup=$deleteWorkplaceGroup)"
}
