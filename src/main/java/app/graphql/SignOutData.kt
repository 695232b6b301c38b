package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * The toString prefix is Data, not SignOutData; only the field name tells them apart.
 */
data class SignOutData(
        val signOutEntry: SignOutEntry
) : Mutation.Data {
    // String form uses the GraphQL type name
    override fun toString(): String = "Data(signOutEntry=$signOutEntry)"
}
