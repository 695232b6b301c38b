/*
 * Mutation response payload carrying the deleteDelivery field's value.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class DeleteDeliveryData(
    val deleteDelivery: DeleteDeliveryInput,
) : Mutation.Data
