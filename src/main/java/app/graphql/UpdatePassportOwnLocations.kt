/*
 * Holds the single id field of an UpdatePassportOwnLocations result.
 */
package app.graphql

public data class UpdatePassportOwnLocations(
  public val id: String,
)
