/*
 * Pairs an enabled flag with a VirtualFrontDeskReason; toString prints the label Create1.
 */
package app.graphql

data class EnabledState(
  val enabled: Boolean,
  val reason: VirtualFrontDeskReason
) {
  override fun toString(): String = "Create1(enabled=${enabled}, reason=${reason})"
}
