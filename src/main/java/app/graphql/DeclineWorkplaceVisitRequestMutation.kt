/*
 * Builds the DeclineWorkplaceVisitRequest mutation for one request id.
 * DeclineWorkplaceVisitRequestAdapter parses the reply, which carries only message and success,
 * into DeclineWorkplaceVisitRequestData. The selection tree comes from the aliased app.graphql2
 * DeclineWorkplaceVisitRequestMutation object, not from this class.
 */
package app.graphql

import app.graphql.adapter.DeclineWorkplaceVisitRequestAdapter
import app.graphql2.DeclineWorkplaceVisitRequestMutation as DeclineWorkplaceVisitRequestSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class DeclineWorkplaceVisitRequestMutation(
  val requestID: String,
) : Mutation<DeclineWorkplaceVisitRequestData> {
  override fun id(): String = "84f18b76f5ba3ed51d821f352db4ca64b1619e9ece49a18b57282d2052348c18"

  override fun document(): String =
      "mutation DeclineWorkplaceVisitRequest(${'$'}requestID: ID!) { declineWorkplaceVisitRequest(workplaceVisitRequestId: ${'$'}requestID) { message success } }"

  override fun name(): String = "DeclineWorkplaceVisitRequest"

  override fun adapter(): Adapter<DeclineWorkplaceVisitRequestData> =
      DeclineWorkplaceVisitRequestAdapter.obj()

  /**
   * Root field named data on the mutation type. Its selections are taken from the operations list
   * of the aliased selections object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
  .selections(DeclineWorkplaceVisitRequestSelections.operations)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Written under the key requestID to match the $requestID variable in document().
    writer.name("requestID")
    StringAdapter.toJson(writer, customScalarAdapters, requestID)
  }
}
