/*
 * Pairs an enabled flag with a Reason2, and toString labels it Create.
 */
package app.graphql

import app.graphql.Reason2

data class CreateResult(val enabled: Boolean, val reason: Reason2) {
    override fun toString(): String = "Create(enabled=$enabled, reason=$reason)"
}
