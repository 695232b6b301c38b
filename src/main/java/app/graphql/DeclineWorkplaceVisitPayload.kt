/*
 * Result of declining a workplace visit: the server's message and a success flag.
 */
package app.graphql

data class DeclineWorkplaceVisitPayload(
  val message: String,
  val success: Boolean,
) {
  override fun toString(): String = "DeclineWorkplaceVisitRequest(message=$message, success=$success)"
}
