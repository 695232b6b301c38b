/*
 * Defines the query that fetches registration days at one location between two instants. Each day
 * carries availability, occupancy, document approval state, any desk reservation and a screening
 * card. The screening card is either an invite, with approval, arrival, delegated booker and entry
 * details, or a self-certification. Callers build the query with its four variables;
 * serializeVariables writes them in order, and EmployeeRegistrationAdapter reads the reply into
 * EmployeeRegistrationData using the compiled registration selections.
 */
package app.graphql

import app.graphql.adapter.EmployeeRegistrationAdapter
import app.graphql2.RegistrationSelections
import app.schema.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query as ApolloQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.time.Instant
import java.util.Date

/**
 * The id property is sent as the $id variable, which the document passes on as locationId, so it
 * names a location, not an employee.
 */
data class EmployeeRegistrationQuery(
  val id: String,
  val startDate: Date,
  val endDate: Date,
  val includeUserDocuments: Boolean,
) : ApolloQuery<EmployeeRegistrationData> {
  override fun id(): String = "4f1ee1fe4e507cce34c53be5c99b7a2feff69cb076d33b8e555340cecc2ebed9"

  override fun name(): String = "EmployeeRegistrationQuery"

  override fun document(): String =
      "query EmployeeRegistrationQuery(\$id: ID!, \$startDate: DateTime!, \$endDate: DateTime!, \$includeUserDocuments: Boolean!) { employeeRegistration(endDate: \$endDate, locationId: \$id, startDate: \$startDate) { registrationDates { id available date maxOccupancy peopleRegistered hasRequiredDocumentApproval requiredDocumentApprovalExpiresAt requiredDocumentMessage reservation { __typename ...ReservationFragment } screeningCard { __typename ... on Invite { approvalStatus { status } id expectedArrivalTime visitor { email } arrived isPresigned preregistrationLink employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } userDocumentList @include(if: \$includeUserDocuments) { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } } ... on SelfCertify { __typename ...SelfCertifyFragment } } } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }  fragment SelfCertifyFragment on SelfCertify { capacityReached email expectedArrivalTime fullName locationId userData { field value } }"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = Query.type,
  ).selections(RegistrationSelections.employeeRegistrationFields).build()

  override fun adapter(): Adapter<EmployeeRegistrationData> = EmployeeRegistrationAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    // DateTime values are sent as ISO-8601 instants.
    writer.name("startDate")
    // Only the millisecond value of each Date is used, so the text is always UTC with a trailing
    // Z. For example, 0 ms becomes 1970-01-01T00:00:00Z.
    writer.value(Instant.ofEpochMilli(startDate.time).toString())
    writer.name("endDate")
    writer.value(Instant.ofEpochMilli(endDate.time).toString())
    // When includeUserDocuments is false, the @include directive tells the server to leave
    // userDocumentList out of each invite.
    writer.name("includeUserDocuments")
    BooleanAdapter.toJson(writer, customScalarAdapters, includeUserDocuments)
  }
}
