package app.graphql

import app.graphql.adapter.EditInviteDataAdapter
import schema.FormFieldInput
import app.schema.MutationType
import app.graphql2.EditInviteSelections
import typeadapter.TypeAdapters
import java.time.Instant
import java.util.Date

/**
 * email and privateNotes use the optional wrapper type, so each can be left out of the variables
 * entirely instead of being sent as null.
 */
data class EditInviteMutation(
    val inviteId: String,
    val expectedArrivalTime: Date,
    val fullName: String,
    val userData: ArrayList<FormFieldInput>,
    val email: T5.y3_2,
    val privateNotes: T5.y3_2
) : D.P_2 {
    override fun b(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun c(): D.r_2 =
        D.r_2("data", MutationType.type, null, emptyList(), emptyList(), EditInviteSelections.root)

    override fun a(): D.S_2 = D.c_2.c(EditInviteDataAdapter, false)

    /**
     * Keys must match the $-names in OPERATION_DOCUMENT exactly. The four required values are
     * always written, in the same order the document declares them.
     */
    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        writer.y("inviteId")
        D.c_2.a.b(writer, customScalarAdapters, inviteId)
        writer.y("expectedArrivalTime")
        // DateTime is sent as an ISO-8601 instant
        writer.F(Instant.ofEpochMilli(expectedArrivalTime.time).toString())
        writer.y("fullName")
        D.c_2.a.b(writer, customScalarAdapters, fullName)
        writer.y("userData")
        // userData is always written, even when it is empty; an empty list is sent as [], which
        // the non-null list type in the document allows.
        D.c_2.a(D.c_2.c(TypeAdapters.formFieldInputAdapter, false)).e(writer, customScalarAdapters, userData)
        // The email key appears only when email is a D.X_2; otherwise it is left out rather than
        // written as null.
        if (email is D.X_2) {
            writer.y("email")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, email)
        }
        // privateNotes follows the same rule as email: it is written only when it is a D.X_2.
        if (privateNotes is D.X_2) {
            writer.y("privateNotes")
            D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, privateNotes)
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "24a1c52b20dce038a6a4e9fb3930f1cd917987fe05a62dd04f2729f13d573c7c"

        const val OPERATION_NAME: String = "EditInviteMutation"

        val OPERATION_DOCUMENT: String =
            "mutation EditInviteMutation(\$inviteId: ID!, \$expectedArrivalTime: DateTime!, \$fullName: String!, \$userData: [FormFieldInput!]!, \$email: String, \$privateNotes: String) { editInvite(id: \$inviteId, expectedArrivalTime: \$expectedArrivalTime, fullName: \$fullName, email: \$email, privateNotes: \$privateNotes, userData: \$userData) { __typename ...InviteFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }"
    }
}
