/*
 * Holds a ticket category's id and name, both required strings.
 */
package app.graphql

data class TicketCategory(
    val id: String,
    val name: String,
)
