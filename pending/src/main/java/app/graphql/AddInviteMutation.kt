package app.graphql

import app.adapter.CompositeAdapter
import app.core4.Optional2
import app.graphql.adapter.AddInviteAdapter
import app.graphql2.InviteSelections
import app.schema.MutationType
import java.time.Instant
import java.util.Date

/**
 * Creates a visitor invite at locationId. Optional2 fields are written only when they are a D.X_2,
 * while the D.X_2 fields are always written.
 */
class AddInviteMutation(
  val locationId: String,
  val hostEmployeeId: Optional2<String>,
  val expectedArrivalTime: Date,
  val fullName: String,
  val notifyVisitor: D.X_2<Boolean>,
  val userData: kotlin.collections.ArrayList<Any?>,
  val email: Optional2<String>,
  val phoneNumber: Optional2<String>,
  val privateNotes: Optional2<String>,
  val additionalGuests: D.X_2<Int>
) : D.P_2<AddInviteData> {
  override fun id(): String =
      "54b2f7e558ccf3be51a35db4b91492ef3e1678577f985d27153a8a0a6a56f2cc"

  override fun name(): String = "AddInviteMutation"

  /**
   * The operation renames variables on use: locationId to location, hostEmployeeId to employee,
   * phoneNumber to phone. Renaming must keep both sides in step.
   */
  override fun b(): String =
      "mutation AddInviteMutation(${'$'}locationId: ID!, ${'$'}hostEmployeeId: ID, ${'$'}expectedArrivalTime: DateTime!, ${'$'}fullName: String!, ${'$'}notifyVisitor: Boolean, ${'$'}userData: [FormFieldInput!]!, ${'$'}email: String, ${'$'}phoneNumber: String, ${'$'}privateNotes: String, ${'$'}additionalGuests: Int) { addInvite(location: ${'$'}locationId, employee: ${'$'}hostEmployeeId, expectedArrivalTime: ${'$'}expectedArrivalTime, fullName: ${'$'}fullName, email: ${'$'}email, phone: ${'$'}phoneNumber, notifyVisitor: ${'$'}notifyVisitor, privateNotes: ${'$'}privateNotes, userData: ${'$'}userData, additionalGuests: ${'$'}additionalGuests) { __typename ...InviteFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }"

  override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    writer.y("locationId")
    D.c_2.a.b(writer, customScalarAdapters, locationId)
    // Unless hostEmployeeId is a D.X_2, no hostEmployeeId key is written at all. The same rule
    // holds below for email, phoneNumber and privateNotes.
    val `_v$hostEmployeeId` = hostEmployeeId
    if (`_v$hostEmployeeId` is D.X_2) {
      writer.y("hostEmployeeId")
      D.c_2.d(D.c_2.i).d(writer, customScalarAdapters,
          `_v$hostEmployeeId`)
    }
    writer.y("expectedArrivalTime")
    // The Date is sent as an ISO-8601 UTC instant built from its epoch millis. For example, 0
    // becomes "1970-01-01T00:00:00Z", and 1500 becomes "1970-01-01T00:00:01.500Z".
    writer.F(Instant.ofEpochMilli(expectedArrivalTime.time).toString())
    writer.y("fullName")
    D.c_2.a.b(writer, customScalarAdapters, fullName)
    // notifyVisitor and additionalGuests are written with no type check, unlike the Optional2
    // fields.
    val `$notifyVisitor` = notifyVisitor
    writer.y("notifyVisitor")
    D.c_2.d(D.c_2.l).d(writer, customScalarAdapters, `$notifyVisitor`)
    // userData maps to a required [FormFieldInput!]! and is always written, so an empty list is
    // still sent.
    writer.y("userData")
    D.c_2.a(D.c_2.c(CompositeAdapter.formFieldInputAdapter, false)).e(writer,
        customScalarAdapters, userData)
    val `_v$email` = email
    if (`_v$email` is D.X_2) {
      writer.y("email")
      D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, `_v$email`)
    }
    val `_v$phoneNumber` = phoneNumber
    if (`_v$phoneNumber` is D.X_2) {
      writer.y("phoneNumber")
      D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, `_v$phoneNumber`)
    }
    val `_v$privateNotes` = privateNotes
    if (`_v$privateNotes` is D.X_2) {
      writer.y("privateNotes")
      D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, `_v$privateNotes`)
    }
    val `$additionalGuests` = additionalGuests
    writer.y("additionalGuests")
    D.c_2.d(D.c_2.k).d(writer, customScalarAdapters,
        `$additionalGuests`)
  }

  override fun a(): D.S_2<AddInviteData> = D.c_2.c(AddInviteAdapter,
      false)

  override fun c(): D.r_2 = D.r_2("data", MutationType.type, null, emptyList(), emptyList(),
      InviteSelections.addInviteField)

  override fun toString(): String =
      "AddInviteMutation(locationId=$locationId, hostEmployeeId=$hostEmployeeId, expectedArrivalTime=$expectedArrivalTime, fullName=$fullName, notifyVisitor=$notifyVisitor, userData=$userData, email=$email, phoneNumber=$phoneNumber, privateNotes=$privateNotes, additionalGuests=$additionalGuests)"

  /**
   * All ten fields are chained in declaration order with factor 31. They match the fields compared
   * in equals, so equal mutations hash equal.
   */
  override fun hashCode(): Int {
    var result = locationId.hashCode()
    result = 31 * result + hostEmployeeId.hashCode()
    result = 31 * result + expectedArrivalTime.hashCode()
    result = 31 * result + fullName.hashCode()
    result = 31 * result + notifyVisitor.hashCode()
    result = 31 * result + userData.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + phoneNumber.hashCode()
    result = 31 * result + privateNotes.hashCode()
    result = 31 * result + additionalGuests.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AddInviteMutation) return false
    if (locationId != other.locationId) return false
    if (hostEmployeeId != other.hostEmployeeId) return false
    if (expectedArrivalTime != other.expectedArrivalTime) return false
    if (fullName != other.fullName) return false
    if (notifyVisitor != other.notifyVisitor) return false
    if (userData != other.userData) return false
    if (email != other.email) return false
    if (phoneNumber != other.phoneNumber) return false
    if (privateNotes != other.privateNotes) return false
    if (additionalGuests != other.additionalGuests) return false
    return true
  }
}
