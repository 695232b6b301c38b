package app.graphql

import app.graphql.adapter.RegisterAndCheckInAdapter
import app.graphql2.RegistrationSignInSelections
import app.schema.MutationType
import app.schema.NewInviteInput
import app.adapter.CompositeAdapter

/**
 * Single required variable, declared NewInviteInput! and written through
 * CompositeAdapter.newInviteInput.
 */
data class RegisterAndCheckInMutation(
    val invite: NewInviteInput,
) : D.P_2 {
  override fun id(): String = OPERATION_ID

  override fun b(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
    writer.y("invite")
    D.c_2.c(CompositeAdapter.newInviteInput, false).b(writer,
        customScalarAdapters, invite)
  }

  override fun a(): D.S_2 =
      D.c_2.c(RegisterAndCheckInAdapter, false)

  /**
   * Selections come from RegistrationSignInSelections.registerAndCheckInFields rather than from
   * the document text, so the two are edited separately.
   */
  override fun c(): D.r_2 = D.r_2(
    "data",
    MutationType.type,
    null,
    di.C_2.s,
    di.C_2.s,
    RegistrationSignInSelections.registerAndCheckInFields,
  )

  companion object {
    // Stored constant, so editing OPERATION_DOCUMENT does not change it.
    const val OPERATION_ID: String =
        "002f56309cf04d47aba1ab5c1555b19b387af2ebf97957deacd9a3874994693b"

    const val OPERATION_NAME: String = "RegisterAndCheckInMutation"

    // The result is either SimplifiedSignIn or Invite, and __typename names which one arrived.
    // screeningCard spreads both InviteFragment and SelfCertifyFragment, so it may also be either
    // type. location is aliased as inviteLocation, so the response key is inviteLocation.
    // EmployeeFragment and ReservationFragment are defined because DeskFragment, InviteFragment
    // and RegistrationDatePartialDayFragment spread them.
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
