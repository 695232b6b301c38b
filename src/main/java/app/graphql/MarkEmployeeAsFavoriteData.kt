/*
 * Wraps the root field of a mark-as-favorite mutation response as Mutation.Data and compares by
 * the whole payload.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class MarkEmployeeAsFavoriteData(val markEmployeeAsFavorite: MarkEmployeeAsFavorite) : Mutation.Data {
    override fun toString(): String {
        return "Data(markEmployeeAsFavorite=$markEmployeeAsFavorite)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarkEmployeeAsFavoriteData) return false
        if (markEmployeeAsFavorite != other.markEmployeeAsFavorite) return false
        return true
    }

    /**
     * Hashes only the payload's id, so payloads that share an id land in the same bucket even when
     * their other fields differ.
     */
    override fun hashCode(): Int {
        return markEmployeeAsFavorite.id.hashCode()
    }
}
