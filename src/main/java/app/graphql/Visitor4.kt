/*
 * Holds a visitor's email, which may be null, and prints as Visitor(...).
 */
package app.graphql

data class Visitor4(
  val email: String?,
) {
  override fun toString(): String = "Visitor(email=$email)"
}
