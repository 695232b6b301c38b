/*
 * Carries a single non-null id string and nothing else.
 */
package app.graphql

data class OnDelivery  (
  val id: String
)
