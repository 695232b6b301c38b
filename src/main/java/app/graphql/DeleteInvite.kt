/*
 * Holds just an invite's id, the only field the deleteInvite mutation selects.
 */
package app.graphql

data class DeleteInvite(val id: String)
