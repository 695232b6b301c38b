/*
 * Wraps the updateUserDocument result, a UserDocumentId, as the data of a mutation response.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class UpdateUserDocumentData(
    val updateUserDocument: UserDocumentId,
) : Mutation.Data {
    override fun toString(): String = "Data(updateUserDocument=$updateUserDocument)"
}
