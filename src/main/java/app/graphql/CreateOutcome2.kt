/*
 * Pairs an enabled flag with a reason, and toString labels it Create1.
 */
package app.graphql

import app.graphql.VirtualFrontDeskSessionMetadata

data class CreateOutcome2(val enabled: Boolean, val reason: VirtualFrontDeskSessionMetadata) {
    override fun toString(): String = "Create1(enabled=$enabled, reason=$reason)"
}
