/*
 * Wraps the registerAndCheckIn result as Apollo mutation data; toString labels it Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class RegisterAndCheckInData(
    val registerAndCheckIn: RegisterAndCheckIn
) : Mutation.Data {
    override fun toString(): String = "Data(registerAndCheckIn=$registerAndCheckIn)"
}
