package app.graphql

import D.Z_2

/**
 * Implements Z_2 instead of O, unlike the other response wrappers.
 */
data class InviteData(
    val invite: Invite2,
) : Z_2 {
    override fun toString(): String = "Data(invite=$invite)"
}
