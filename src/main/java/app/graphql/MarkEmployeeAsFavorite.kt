/*
 * Holds the single id field of a MarkEmployeeAsFavorite result.
 */
package app.graphql

public data class MarkEmployeeAsFavorite(
  public val id: String,
)
