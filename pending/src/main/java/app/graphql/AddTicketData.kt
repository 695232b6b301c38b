package app.graphql

import D.O

/**
 * Response wrapper whose toString prints "Data", not the class name.
 */
data class AddTicketData(
    val addTicket: AddTicket,
) : O {
    override fun toString(): String = "Data(addTicket=$addTicket)"
}
