package app.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query

/**
 * toString prints "Data(...)" rather than the class name.
 */
data class DeactivateUserAccountData(val deactivateUserAccount: DeactivateUserAccountResult) : Mutation.Data {
    override fun toString(): String = "Data(deactivateUserAccount=$deactivateUserAccount)"
}
