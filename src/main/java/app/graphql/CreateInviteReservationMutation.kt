/*
 * Describes one GraphQL mutation to the Apollo runtime. The runtime sends the text from document()
 * together with name() and id(), writes variables through serializeVariables, and parses the reply
 * into CreateInviteReservationData through adapter(). Each of the three inputs is an Optional, so
 * a caller can leave a variable out, send it as null, or send a value. rootField gives the
 * compiled selection tree Apollo uses for its normalized cache.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.graphql.adapter.CreateInviteReservationAdapter
import app.graphql2.InviteReservationSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Every variable is declared without "!" in the mutation text. The checks in d leave out any
 * variable whose wrapper is not Optional.Present.
 */
data class CreateInviteReservationMutation(
    val inviteId: Optional<String?>,
    val deskId: Optional<String?>,
    val invite: Optional<Any?>
) : Mutation<CreateInviteReservationData> {
    /**
     * The text carries every fragment it spreads, including EmployeeFragment, which is reached
     * only through DeskFragment and InviteFragment; dropping any definition leaves an unresolved
     * spread. The invite location is selected under the alias inviteLocation, so parsing reads
     * that key.
     */
    override fun document(): String {
        return "mutation CreateInviteReservation(\$inviteId: ID, \$deskId: ID, \$invite: NewInviteInput) { createInviteReservation(inviteId: \$inviteId, deskId: \$deskId, invite: \$invite) { reservation { __typename ...ReservationFragment } invite { __typename ...InviteFragment } errors { __typename ...ErrorFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }  fragment ReservationFragment on Reservation { id desk { __typename ...DeskFragment } isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }  fragment ErrorFragment on EnvoyError { code domain meta { key value } }"
    }

    override fun name(): String {
        return "CreateInviteReservation"
    }

    override fun id(): String {
        return "49962c837265fd4c029f8e45a4e5ef01a872fdc376740385ce42f9c3b21debfa"
    }

    /**
     * Response parsing is delegated to CreateInviteReservationAdapter, wrapped as an unbuffered
     * object adapter.
     */
    override fun adapter(): Adapter<CreateInviteReservationData> {
        return CreateInviteReservationAdapter.obj(false)
    }

    /**
     * The root field is named data and typed as the mutation root; its child selections come from
     * InviteReservationSelections and need to match the fields in document().
     */
    override fun rootField(): CompiledField {
        return CompiledField.Builder("data", MutationType.type).selections(InviteReservationSelections.createInviteReservationFields).build()
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // only variables that were given are written
        if (inviteId is Optional.Present) {
            writer.name("inviteId")
            // A Present holding null still writes the name and a JSON null, so an explicit null
            // differs from Absent, which writes nothing.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, inviteId)
        }
        if (deskId is Optional.Present) {
            writer.name("deskId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, deskId)
        }
        if (invite is Optional.Present) {
            writer.name("invite")
            // present() unwraps the Optional, nullable() lets a Present(null) become JSON null,
            // and only a non-null value reaches the composite input adapter.
            CompositeAdapter.newInviteInputAdapter.obj(false).nullable().present().toJson(writer, customScalarAdapters, invite)
        }
    }
}
