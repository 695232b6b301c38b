/*
 * Result of DeleteUserPhoto: an id plus an Image2 that may be null.
 */
package app.graphql

public data class DeleteUserPhoto(
  public val id: String,
  public val image: Image2?,
)
