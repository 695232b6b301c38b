/*
 * Root response data that Apollo builds for the mutation accepting a workplace visit request.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class AcceptWorkplaceVisitRequestData(
    val acceptWorkplaceVisitRequest: AcceptWorkplaceVisitRequest,
): Mutation.Data
