package app.graphql

import java.util.Date

/**
 * flow may be null; id and expectedArrivalTime are always present.
 */
data class OnInviteSummary(
    val id: String,
    val expectedArrivalTime: Date,
    val flow: FlowData?,
) {
    // Printed under the GraphQL inline fragment name.
    override fun toString(): String =
        "OnInvite(id=$id, expectedArrivalTime=$expectedArrivalTime, flow=$flow)"
}
