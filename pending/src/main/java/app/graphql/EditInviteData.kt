package app.graphql

import com.apollographql.apollo3.api.Mutation

data class EditInviteData(val editInvite: EditInvite) : Mutation.Data {
    /**
     * Prints as "Data(" rather than the class name.
     */
    override fun toString(): String {
        return "Data(editInvite=$editInvite)"
    }
}
