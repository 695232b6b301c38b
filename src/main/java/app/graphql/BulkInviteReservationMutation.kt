/*
 * Defines the bulk invite-reservation GraphQL mutation. It sends a list of invite inputs and
 * decodes the per-date registration results and errors into BulkCreateData through
 * BulkCreateInviteReservationAdapter. serializeVariables writes the invites list, and document()
 * supplies the operation together with every fragment it spreads. rootField gives the matching
 * compiled selections from BulkInviteSelections.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.BulkCreateInviteReservationAdapter
import app.graphql2.BulkInviteSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

data class BulkInviteReservationMutation(
  val invites: ArrayList<*>
) : Mutation<BulkCreateData> {
        override fun id(): String = "794a8ee57d3b043cec7294633ccf5ec124b83866597c0b17d4c2236c4e5566b5"

        override fun name(): String = "BulkInviteReservation"

        /**
         * The text is sent as one string, so each fragment it spreads, such as EmployeeFragment or
         * DeskFragment, must be defined in the same text. The pieces are concatenated only to keep
         * lines short, and the space that ends each piece keeps tokens from running together at
         * the joins.
         */
        override fun document(): String
            =
            "mutation BulkInviteReservation(\$invites: [NewInviteInput!]!) { bulkCreateInviteReservationPartialDay(invites: \$invites) { " +
            "registrationDates { __typename ...RegistrationDatePartialDayFragment } " + "errors { __typename ...ErrorFragment } } }  " +
            "fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl " +
            "hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood " +
            "floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  " +
            "fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId " +
            "locationId startTime userEmail userId checkInTime checkOutTime }  fragment InviteFragment on Invite { id employee { " +
            "id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } " +
            "entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink " +
            "guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber " +
            "} inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } " +
            "flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } " +
            "userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }  " +
            "fragment SelfCertifyFragment on SelfCertify { capacityReached email expectedArrivalTime fullName locationId userData " +
            "{ field value } }  fragment RegistrationDatePartialDayFragment on RegistrationDatePartialDay { available date " +
            "hasRequiredDocumentApproval id maxOccupancy peopleRegistered requiredDocumentApprovalExpiresAt requiredDocumentMessage " +
            "reservations { __typename ...ReservationFragment } screeningCard { __typename ...InviteFragment ...SelfCertifyFragment } " +
            "}  fragment ErrorFragment on EnvoyError { code domain meta { key value } }"

        /**
         * obj(false) wraps the response adapter as an object adapter without buffering.
         */
        override fun adapter(): Adapter<BulkCreateData> = BulkCreateInviteReservationAdapter.obj(false)

        override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(BulkInviteSelections.bulkCreateInviteSelections).build()

        /**
         * invites is an untyped ArrayList, so the cast to List<Any> is unchecked and cannot fail
         * by itself under erasure. Each element goes to newInviteInputAdapter, and list() wraps
         * those writes in a JSON array, so an element of the wrong type would surface inside that
         * adapter and not at the cast.
         */
        override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
            writer.name("invites")
            CompositeAdapter.newInviteInputAdapter.obj(false).list().toJson(writer,
                    customScalarAdapters, invites as List<Any>)
        }

    data class Data(
        val bulkCreateInviteReservationPartialDay: BulkCreateInviteReservationPartialDay?
    ) : Mutation.Data
}
