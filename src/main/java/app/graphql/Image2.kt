/*
 * Holds one image uri, and toString prints it labelled Image.
 */
package app.graphql

public data class Image2(
  public val uri: String,
) {
  public override fun toString(): String = "Image(uri=$uri)"
}
