package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * toString prints "Data" instead of BulkCreateData.
 */
data class BulkCreateData(
    val bulkCreateInviteReservationPartialDay: BulkCreateInviteReservationPartialDay,
) : Mutation.Data {
    override fun toString(): String = "Data(bulkCreateInviteReservationPartialDay=$bulkCreateInviteReservationPartialDay)"
}
