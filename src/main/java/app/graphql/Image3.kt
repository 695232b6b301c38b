/*
 * Holds an image URI, and toString labels it Image without the numeric suffix.
 */
package app.graphql

data class Image3(
  val uri: String
) {
    override fun toString(): String = "Image(uri=${uri})"
}
