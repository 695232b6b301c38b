/*
 * Holds the single id field of an AddTicket result.
 */
package app.graphql

public data class AddTicket(
  public val id: String,
)
