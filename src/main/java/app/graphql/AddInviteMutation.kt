/*
 * Describes one GraphQL mutation that creates an invite and reads the new invite back through
 * InviteFragment. The constructor values become the operation's variables: serializeVariables
 * writes them as JSON keys whose names must match the $variables declared in document(). The
 * response is parsed by adapter() into AddInviteData, and rootField() ties the mutation root type
 * to the invite selections. Equality, hashing and toString cover all ten constructor values.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.AddInviteAdapter
import app.graphql2.InviteSelections
import app.schema.MutationType
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter

/**
 * Creates a visitor invite at locationId. Optional fields are written only when they are a Optional.Present,
 * while the Optional.Present fields are always written.
 */
class AddInviteMutation(
  val locationId: String,
  val hostEmployeeId: Optional<String?>,
  val expectedArrivalTime: Date,
  val fullName: String,
  val notifyVisitor: Optional.Present<Boolean?>,
  val userData: kotlin.collections.ArrayList<Any?>,
  val email: Optional<String?>,
  val phoneNumber: Optional<String?>,
  val privateNotes: Optional<String?>,
  val additionalGuests: Optional.Present<Int?>
) : Mutation<AddInviteData> {
  /**
   * Fixed identifier string for this operation, returned unchanged on every call.
   */
  override fun id(): String =
      "54b2f7e558ccf3be51a35db4b91492ef3e1678577f985d27153a8a0a6a56f2cc"

  override fun name(): String = "AddInviteMutation"

  /**
   * Argument names in the operation differ from the variable names: $locationId feeds location,
   * $hostEmployeeId feeds employee and $phoneNumber feeds phone. Both fragment definitions are
   * part of the text because InviteFragment uses EmployeeFragment for delegatedBooker.
   */
  override fun document(): String =
      "mutation AddInviteMutation(${'$'}locationId: ID!, ${'$'}hostEmployeeId: ID, ${'$'}expectedArrivalTime: DateTime!, ${'$'}fullName: String!, ${'$'}notifyVisitor: Boolean, ${'$'}userData: [FormFieldInput!]!, ${'$'}email: String, ${'$'}phoneNumber: String, ${'$'}privateNotes: String, ${'$'}additionalGuests: Int) { addInvite(location: ${'$'}locationId, employee: ${'$'}hostEmployeeId, expectedArrivalTime: ${'$'}expectedArrivalTime, fullName: ${'$'}fullName, email: ${'$'}email, phone: ${'$'}phoneNumber, notifyVisitor: ${'$'}notifyVisitor, privateNotes: ${'$'}privateNotes, userData: ${'$'}userData, additionalGuests: ${'$'}additionalGuests) { __typename ...InviteFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // locationId is declared ID! in document(), so its key is written on every call.
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
    // Unless hostEmployeeId is a Optional.Present, no hostEmployeeId key is written at all. The same rule
    // holds below for email, phoneNumber and privateNotes.
    val `_v$hostEmployeeId` = hostEmployeeId
    if (`_v$hostEmployeeId` is Optional.Present) {
      writer.name("hostEmployeeId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          `_v$hostEmployeeId`)
    }
    writer.name("expectedArrivalTime")
    // The Date becomes an ISO-8601 UTC string via its epoch milliseconds: a Date at 0 ms gives
    // "1970-01-01T00:00:00Z", and 1500 ms gives "1970-01-01T00:00:01.500Z".
    writer.value(Instant.ofEpochMilli(expectedArrivalTime.time).toString())
    writer.name("fullName")
    StringAdapter.toJson(writer, customScalarAdapters, fullName)
    // notifyVisitor and additionalGuests are written with no type check, unlike the Optional
    // fields.
    val `$notifyVisitor` = notifyVisitor
    // Because the type is Optional.Present, the key is always sent; a Present holding null is
    // written as JSON null.
    writer.name("notifyVisitor")
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, `$notifyVisitor`)
    writer.name("userData")
    // Each userData element is written as a JSON object by the form field input adapter inside a
    // JSON array, so an empty list is sent as [].
    CompositeAdapter.formFieldInputAdapter.obj(false).list().toJson(writer,
        customScalarAdapters, userData as List<Any>)
    val `_v$email` = email
    if (`_v$email` is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, `_v$email`)
    }
    val `_v$phoneNumber` = phoneNumber
    if (`_v$phoneNumber` is Optional.Present) {
      writer.name("phoneNumber")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, `_v$phoneNumber`)
    }
    val `_v$privateNotes` = privateNotes
    if (`_v$privateNotes` is Optional.Present) {
      writer.name("privateNotes")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, `_v$privateNotes`)
    }
    val `$additionalGuests` = additionalGuests
    // As with notifyVisitor, this key is always present and a Present holding null goes out as
    // JSON null.
    writer.name("additionalGuests")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters,
        `$additionalGuests`)
  }

  /**
   * Response parsing goes through AddInviteAdapter wrapped as an object adapter, producing
   * AddInviteData.
   */
  override fun adapter(): Adapter<AddInviteData> = AddInviteAdapter.obj(false)

  /**
   * The root field is named data and typed as the mutation root, with its selections taken from
   * InviteSelections.addInviteField.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(InviteSelections.addInviteField).build()

  override fun toString(): String =
      "AddInviteMutation(locationId=$locationId, hostEmployeeId=$hostEmployeeId, expectedArrivalTime=$expectedArrivalTime, fullName=$fullName, notifyVisitor=$notifyVisitor, userData=$userData, email=$email, phoneNumber=$phoneNumber, privateNotes=$privateNotes, additionalGuests=$additionalGuests)"

  /**
   * Folds the fields in constructor order as result = 31 * result + next, with Int overflow
   * wrapping; for two fields hashing to 1 and 2 the running value is 31 * 1 + 2 = 33.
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

  /**
   * The Optional wrappers are compared as wholes, so an Absent email and a Present holding null
   * are not equal.
   */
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
