package app.graphql

import D.O

/**
 * toString prints "Data" instead of BulkCreateData.
 */
data class BulkCreateData(
    val bulkCreateInviteReservationPartialDay: BulkCreateInviteReservationPartialDay,
) : O {
    override fun toString(): String = "Data(bulkCreateInviteReservationPartialDay=$bulkCreateInviteReservationPartialDay)"
}
