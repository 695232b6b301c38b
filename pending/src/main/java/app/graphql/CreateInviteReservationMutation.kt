package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.CreateInviteReservationAdapter
import app.graphql2.InviteReservationSelections
import app.schema.MutationType

/**
 * Every variable is declared without "!" in the mutation text. The checks in d leave out any
 * variable whose wrapper is not D.X_2.
 */
data class CreateInviteReservationMutation(
    val inviteId: T5.y3_2<String?>,
    val deskId: T5.y3_2<String?>,
    val invite: T5.y3_2<Any?>
) : D.P_2 {
    override fun b(): String {
        // Errors are selected as ordinary payload fields through ErrorFragment. Callers should
        // look at them as well as at transport-level errors.
        return "mutation CreateInviteReservation(\$inviteId: ID, \$deskId: ID, \$invite: NewInviteInput) { createInviteReservation(inviteId: \$inviteId, deskId: \$deskId, invite: \$invite) { reservation { __typename ...ReservationFragment } invite { __typename ...InviteFragment } errors { __typename ...ErrorFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }  fragment ErrorFragment on EnvoyError { code domain meta { key value } }"
    }

    override fun name(): String {
        return "CreateInviteReservation"
    }

    override fun id(): String {
        return "49962c837265fd4c029f8e45a4e5ef01a872fdc376740385ce42f9c3b21debfa"
    }

    override fun a(): D.S_2 {
        return D.c_2.c(CreateInviteReservationAdapter, false)
    }

    override fun c(): D.r_2 {
        return D.r_2("data", MutationType.type, null, emptyList(), emptyList(), InviteReservationSelections.createInviteReservationFields)
    }

    /**
     * Names written here must match $inviteId, $deskId and $invite in the mutation text.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        // only variables that were given are written
        if (inviteId is D.X_2) {
            writer.y("inviteId")
            // inviteId and deskId are both nullable ID strings, so they share the same adapter
            // chain.
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, inviteId)
        }
        if (deskId is D.X_2) {
            writer.y("deskId")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, deskId)
        }
        if (invite is D.X_2) {
            writer.y("invite")
            // invite is typed Any?, so nothing checks its shape at compile time. Only
            // newInviteInputAdapter decides how it is written.
            D.c_2.d(D.c_2.b(D.c_2.c(CompositeAdapter.newInviteInputAdapter, false))).d(writer, customScalarAdapters, invite)
        }
    }
}
