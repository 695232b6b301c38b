package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * Result of TriggerUiHooksZoneMutation: one invocation log per hook the zone triggered.
 */
data class TriggerUIHooksData(
    val triggerUIHooksZone: List<TriggerUIHooksZone>,
) : Mutation.Data
