/*
 * Describes a GraphQL query for the calendar information of one date at one location. The two
 * constructor values become the operation variables, document() supplies the query text with every
 * fragment it spreads, and adapter() reads the reply into CalendarInfoData. rootField() takes its
 * selection tree from CalendarInfoQuery rather than building one from the document string.
 * serializeVariables writes the date through whatever adapter is registered for the Date scalar,
 * so the CustomScalarAdapters passed in decides how dates appear in the request JSON.
 */
package app.graphql

import app.graphql.adapter.CalendarInfoForDateAdapter
import app.graphql2.CalendarInfoQuery
import app.schema.BuiltinTypes
import app.schema.Query as QueryType
import java.util.Date
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both values are required; as a data class, two instances with the same date and locationId are
 * equal.
 */
data class CalendarInfoForDateQuery(
  val date: Date,
  val locationId: String
) : Query<CalendarInfoData> {
  // Response adapter for the operation's data
  override fun adapter() = CalendarInfoForDateAdapter.obj(false)

  // Operation document sent to the server
  override fun document(): String =
      "query CalendarInfoForDateQuery(${'$'}date: Date!, ${'$'}locationId: ID!) { calendarInfoForDate(date: ${'$'}date, locationId: ${'$'}locationId) { calendarInfo { __typename ... on CalendarInfoReservations { entries { __typename ...EntryFragment } invites { __typename ...InviteFragment } reservations { __typename ...ReservationFragment } } ...SelfCertifyFragment } } }  fragment EntryFragment on Entry { id employee { id email name } location { id address name latitude longitude timezone } passportStamp { large } photoUrl signedInAt signedInVia signedOutAt userData { field value } visitor { avatarUrl email fullName phoneNumber } flow { id name agreementPage { enabled } employeeCentric } isDelivery agreementRefused nda }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }  fragment SelfCertifyFragment on SelfCertify { capacityReached email expectedArrivalTime fullName locationId userData { field value } }"

  /**
   * Matches the operation name written in the document string.
   */
  override fun name(): String = "CalendarInfoForDateQuery"

  /**
   * Fixed identifier string for this operation; it does not change with the variable values.
   */
  override fun id(): String = "46ce50d6acd207df2dd77ae3482df26de9e1ebf7a8ae47258fce2cc3290d6a9d"

  // Root "data" field with its selections
  override fun rootField(): CompiledField {
    // The root is named "data" and typed as the schema Query type, with child selections taken
    // from CalendarInfoQuery.calendarInfoForDateFields.
    return CompiledField.Builder("data", QueryType.type).selections(CalendarInfoQuery.calendarInfoForDateFields).build()
  }

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      {
    // Keys must equal the variable names declared in the document ($date, $locationId), and each
    // writer.name call must come before the value it labels.
    writer.name("date")
    // Date is not a built-in Apollo scalar, so its adapter is looked up by BuiltinTypes.date and
    // that adapter alone decides the JSON form of the value.
    customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).toJson(writer, customScalarAdapters, date)
    writer.name("locationId")
    // locationId is declared ID! in the document but is sent as a plain JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
  }
}
