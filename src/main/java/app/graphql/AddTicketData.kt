/*
 * Holds the addTicket result returned as the data of the ticket-creation mutation.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class AddTicketData(
    val addTicket: AddTicket,
) : Mutation.Data {
    override fun toString(): String = "Data(addTicket=$addTicket)"
}
