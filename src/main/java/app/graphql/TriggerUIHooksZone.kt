/*
 * Result of triggering UI hooks in a zone, pairing the GraphQL type name with the invocation log
 * fragment data.
 */
package app.graphql

import app.graphql.fragment.InvocationLogFragment

data class TriggerUIHooksZone(
    val __typename: String,
    val invocationLogFragment: InvocationLogFragment,
)
