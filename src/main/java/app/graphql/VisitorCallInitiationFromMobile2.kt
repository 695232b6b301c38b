/*
 * Holds an enabled flag and an optional create result, and toString prints the name without the
 * suffix 2.
 */
package app.graphql

data class VisitorCallInitiationFromMobile2(
  val enabled: Boolean,
  val create: CreateResult?
) {
    override fun toString(): String =
        "VisitorCallInitiationFromMobile(enabled=${enabled}, create=${create})"
}
