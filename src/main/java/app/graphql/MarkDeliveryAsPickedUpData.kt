/*
 * Root response data for the mutation that marks a delivery as picked up.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class MarkDeliveryAsPickedUpData(
    val markDeliveryAsPickedUp: MarkDeliveryAsPickedUp,
): Mutation.Data
