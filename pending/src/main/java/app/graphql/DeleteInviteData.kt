package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Response data where deleteInvite is never null.
 */
data class DeleteInviteData(val deleteInvite: DeleteInvite) : Mutation.Data {
    override fun toString(): String = "Data(deleteInvite=$deleteInvite)"
}
