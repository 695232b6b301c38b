/*
 * Wraps a single hexValue string as an immutable value object.
 */
package app.graphql.fragment

data class Accent(
  val hexValue: String,
)
