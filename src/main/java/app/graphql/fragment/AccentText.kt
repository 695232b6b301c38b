/*
 * Wraps a single hexValue string, shaped like Accent but a separate type.
 */
package app.graphql.fragment

data class AccentText(
  val hexValue: String,
)
