package app.graphql

import com.apollographql.apollo3.api.Mutation

data class UnmarkEmployeeAsFavoriteData(val unmarkEmployeeAsFavorite: UnmarkEmployeeAsFavorite) : Mutation.Data {
    /**
     * Labelled Data, like the other result wrappers in this package.
     */
    override fun toString(): String = "Data(unmarkEmployeeAsFavorite=$unmarkEmployeeAsFavorite)"
}
