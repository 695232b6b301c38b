/*
 * Holds the response data of the create-workplace-visit-request mutation: the single result object
 * under its root field, printed as Data(...).
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateWorkplaceVisitRequestData(
  val createWorkplaceVisitRequest: CreateWorkplaceVisitRequest,
) : Mutation.Data {
  override fun toString(): String = "Data(createWorkplaceVisitRequest=$createWorkplaceVisitRequest)"
}
