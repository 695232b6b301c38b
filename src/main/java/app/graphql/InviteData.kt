package app.graphql

import com.apollographql.apollo3.api.Query

/**
 * Implements Query.Data instead of O, unlike the other response wrappers.
 */
data class InviteData(
    val invite: Invite2,
) : Query.Data {
    override fun toString(): String = "Data(invite=$invite)"
}
