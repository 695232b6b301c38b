/*
 * Root response data for declining a workplace visit request, holding the decline payload.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class DeclineWorkplaceVisitRequestData(
  val declineWorkplaceVisitRequest: DeclineWorkplaceVisitPayload,
): Mutation.Data
