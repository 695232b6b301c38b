/*
 * Wraps the addUser result as Apollo mutation data, printed as Data(...).
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class AddUserData(
    val addUser: AddUser,
) : Mutation.Data {
    override fun toString(): String = "Data(addUser=$addUser)"
}
