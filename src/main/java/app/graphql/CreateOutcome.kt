package app.graphql

/**
 * equals and hashCode still come from the data class over both fields.
 */
data class CreateOutcome(
    val enabled: Boolean,
    val reason: Reason,
) {
    // Printed under the GraphQL type name
    override fun toString(): String = "Create(enabled=$enabled, reason=$reason)"
}
