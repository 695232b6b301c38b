/*
 * Describes the AcceptWorkplaceVisitRequest mutation to Apollo's runtime: the operation text and
 * fixed id to send, the variables to write, and how to parse the reply. The runtime calls
 * serializeVariables to put requestID into the request's variables object. The server runs
 * acceptWorkplaceVisitRequest, and AcceptWorkplaceVisitRequestAdapter turns the returned data into
 * AcceptWorkplaceVisitRequestData. Because this is a data class, two instances with the same
 * requestID compare equal.
 */
package app.graphql

import app.graphql.adapter.AcceptWorkplaceVisitRequestAdapter
import app.graphql2.AcceptWorkplaceVisitRequestSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AcceptWorkplaceVisitRequestMutation(
  val requestID: String,
) : Mutation<AcceptWorkplaceVisitRequestData> {
  /**
   * This fixed identifier is returned as-is and names the operation text below, so it and
   * document() describe the same operation.
   */
  override fun id(): String = "f409aab5e9453affe2e9fab8f102f35ebbf34ad49484a88b5d33c6b408439b0c"

  /**
   * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template.
   * The reply is read through InviteFragment, which in turn nests EmployeeFragment for
   * delegatedBooker.
   */
  override fun document(): String =
      "mutation AcceptWorkplaceVisitRequest(${'$'}requestID: ID!) { acceptWorkplaceVisitRequest(workplaceVisitRequestId: ${'$'}requestID) { __typename ...InviteFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }"

  override fun name(): String = "AcceptWorkplaceVisitRequest"

  override fun adapter(): Adapter<AcceptWorkplaceVisitRequestData> =
      AcceptWorkplaceVisitRequestAdapter.obj()

  /**
   * Builds the root selection tree, named data on the mutation type, which lists the fields the
   * runtime expects in the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
  .selections(AcceptWorkplaceVisitRequestSelections.acceptWorkplaceVisitRequestFields)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The key must match the $requestID variable declared in document(). The ID is written as a
    // plain JSON string.
    writer.name("requestID")
    StringAdapter.toJson(writer, customScalarAdapters, requestID)
  }
}
