/*
 * Holds a field name and its optional string value.
 */
package app.graphql.fragment

data class UserDatum3(
  val `field`: String,
  val value: String?,
)
