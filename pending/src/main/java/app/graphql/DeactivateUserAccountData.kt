package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * toString prints "Data(...)" rather than the class name.
 */
data class DeactivateUserAccountData(val deactivateUserAccount: DeactivateUserAccountResult) : Data {
    override fun toString(): String = "Data(deactivateUserAccount=$deactivateUserAccount)"
}
