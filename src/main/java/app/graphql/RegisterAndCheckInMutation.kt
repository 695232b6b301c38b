/*
 * Defines the register-and-check-in step as an Apollo Mutation. A NewInviteInput is sent as the
 * invite variable, and the reply is read through RegisterAndCheckInAdapter into
 * RegisterAndCheckInData in one of two shapes. A SimplifiedSignIn carries a partial-day
 * registration record (availability, occupancy, document approval and reservations). An Invite
 * carries the full invite details. The document, name, id and compiled root field are fixed
 * constants, so each call differs only in its invite.
 */
package app.graphql

import app.graphql.adapter.RegisterAndCheckInAdapter
import app.graphql2.RegistrationSignInSelections
import app.schema.MutationType
import app.schema.NewInviteInput
import app.adapter.CompositeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Single required variable, declared NewInviteInput! and written through
 * CompositeAdapter.newInviteInputAdapter.
 */
data class RegisterAndCheckInMutation(
    val invite: NewInviteInput,
) : Mutation<RegisterAndCheckInData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj(false) writes the invite as a nested JSON object under the invite key, with the composite
   * adapter filling its fields. The key must keep matching \$invite in the document.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("invite")
    CompositeAdapter.newInviteInputAdapter.obj(false).toJson(writer,
        customScalarAdapters, invite)
  }

  /**
   * Reads the data object into RegisterAndCheckInData without buffering, since obj is called with
   * false.
   */
  override fun adapter(): Adapter<RegisterAndCheckInData> =
      RegisterAndCheckInAdapter.obj(false)

  /**
   * Compiled root: the data field on MutationType, with selections from
   * RegistrationSignInSelections.registerAndCheckInFields.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(RegistrationSignInSelections.registerAndCheckInFields).build()

  companion object {
    const val OPERATION_ID: String =
        "002f56309cf04d47aba1ab5c1555b19b387af2ebf97957deacd9a3874994693b"

    const val OPERATION_NAME: String = "RegisterAndCheckInMutation"

    // registerAndCheckIn returns an abstract type, so __typename is selected and two inline
    // fragments pick fields per type: SimplifiedSignIn spreads RegistrationDatePartialDayFragment,
    // and Invite spreads InviteFragment. The fragments nest. RegistrationDatePartialDayFragment
    // pulls in ReservationFragment, which pulls in DeskFragment and then EmployeeFragment. It also
    // pulls in a screeningCard that spreads both InviteFragment and SelfCertifyFragment. Every
    // fragment reached this way is defined later in the same string. Inside InviteFragment,
    // location is aliased as inviteLocation, so the parsed field carries that alias.
    val OPERATION_DOCUMENT: String =
        "mutation RegisterAndCheckInMutation(\$invite: NewInviteInput!) { " +
        "registerAndCheckIn(invite: \$invite) { " + "__typename " +
        "... on SimplifiedSignIn { " + "simplifiedSignIn { " + "__typename " +
        "...RegistrationDatePartialDayFragment " + "} } " +
        "... on Invite { " + "__typename " + "...InviteFragment " + "} } } " +
        " fragment EmployeeFragment on Employee { " + "id " + "favorite " +
        "email " + "name " + "phoneNumber " + "profilePictureUrl " +
        "hideFromEmployeeSchedule " + "signInStatus " + "} " +
        " fragment DeskFragment on Desk { " + "id " + "name " +
        "neighborhood " + "floor { " + "id " + "name " + "building " +
        "floorPlanUrl " + "floorNumber " + "} " + "assignedEmployee { " +
        "__typename " + "...EmployeeFragment " + "} } " +
        " fragment ReservationFragment on Reservation { " + "id " +
        "desk { " + "__typename " + "...DeskFragment " + "} " + "isPartialDay " +
        "endTime " + "entryId " + "inviteId " + "locationId " + "startTime " +
        "userEmail " + "userId " + "checkInTime " + "checkOutTime " + "} " +
        " fragment InviteFragment on Invite { " + "id " + "employee { " +
        "id " + "email " + "name " + "phoneNumber " + "profilePictureUrl " +
        "} " + "employeeInvite { " + "id " + "delegatedBooker { " +
        "__typename " + "...EmployeeFragment " + "} " + "} " + "entry { " +
        "id " + "signedInAt " + "signedInVia " + "} " + "entryId " +
        "entrySignedOutAt " + "expectedArrivalTime " + "hostName " +
        "preregistrationLink " + "guestUpdatedAt " + "isPresigned " +
        "arrived " + "touchlessSignInPresenceRequired " +
        "touchlessSignInAvailableTime " + "visitor { " + "email " +
        "fullName " + "avatarUrl " + "phoneNumber " + "} " +
        "inviteLocation: location { " + "address " + "id " + "companyName " +
        "name " + "latitude " + "longitude " + "logoUrl " +
        "nearVisitScreeningEnabled " + "timezone " + "} " + "flow { " + "id " +
        "name " + "employeeCentric " + "} " + "privateNotes " + "userData { " +
        "field " + "value " + "} " + "additionalGuests " + "approvalStatus { " +
        "status } " + "userDocumentList { " + "documentApprovalStatusForLocation " +
        "title " + "userDocumentId " + "userDocumentTemplateId } } " +
        " fragment SelfCertifyFragment on SelfCertify { " + "capacityReached " +
        "email " + "expectedArrivalTime " + "fullName " + "locationId " +
        "userData { " + "field " + "value } } " +
        " fragment RegistrationDatePartialDayFragment on RegistrationDatePartialDay { " +
        "available " + "date " + "hasRequiredDocumentApproval " + "id " +
        "maxOccupancy " + "peopleRegistered " + "requiredDocumentApprovalExpiresAt " +
        "requiredDocumentMessage " + "reservations { " + "__typename " +
        "...ReservationFragment " + "} " + "screeningCard { " +
        "__typename " + "...InviteFragment " + "...SelfCertifyFragment } }"
  }
}
