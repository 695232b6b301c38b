/*
 * Builds the Apollo mutation that edits an invite and reads the updated invite back through
 * InviteFragment. Four variables are required and always written: the invite id, the expected
 * arrival time, the full name and the userData form answers; email and privateNotes are Optional
 * and written only when present. Parsing goes through EditInviteDataAdapter, and
 * serializeVariables() expects the caller to have opened the variables object.
 */
package app.graphql

import app.graphql.adapter.EditInviteDataAdapter
import app.schema.FormFieldInput
import app.schema.MutationType
import app.graphql2.EditInviteSelections
import app.core4.TypeAdapters
import app.adapter.CompositeAdapter
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class EditInviteMutation(
    val inviteId: String,
    val expectedArrivalTime: Date,
    val fullName: String,
    val userData: ArrayList<FormFieldInput>,
    val email: Optional<String?>,
    val privateNotes: Optional<String?>
) : Mutation<EditInviteData> {
    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun id(): String = OPERATION_ID

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationType.type).selections(EditInviteSelections.editInviteFields).build()

    override fun adapter(): Adapter<EditInviteData> = EditInviteDataAdapter.obj(false)

    /**
     * Keys are written in declaration order, not in the order of editInvite's arguments; GraphQL
     * matches variables by name, so the order has no effect.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("inviteId")
        StringAdapter.toJson(writer, customScalarAdapters, inviteId)
        writer.name("expectedArrivalTime")
        // DateTime is sent as an ISO-8601 instant
        writer.value(Instant.ofEpochMilli(expectedArrivalTime.time).toString())
        writer.name("fullName")
        StringAdapter.toJson(writer, customScalarAdapters, fullName)
        writer.name("userData")
        // obj(false).list() writes each FormFieldInput as an object inside a JSON array; an empty
        // list is sent as [] because the document requires a non-null list.
        CompositeAdapter.formFieldInputAdapter.obj(false).list().toJson(writer, customScalarAdapters, userData)
        // The email key appears only when email is a Optional.Present; otherwise it is left out rather than
        // written as null.
        if (email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, email)
        }
        // privateNotes follows the same rule as email: it is written only when it is a Optional.Present.
        if (privateNotes is Optional.Present) {
            writer.name("privateNotes")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, privateNotes)
        }
    }

    companion object {
        const val OPERATION_ID: String =
            "24a1c52b20dce038a6a4e9fb3930f1cd917987fe05a62dd04f2729f13d573c7c"

        const val OPERATION_NAME: String = "EditInviteMutation"

        /**
         * editInvite takes the invite under the argument name id while the variable is $inviteId,
         * and location is selected under the alias inviteLocation, so the response carries that
         * key instead of location.
         */
        val OPERATION_DOCUMENT: String =
            "mutation EditInviteMutation(\$inviteId: ID!, \$expectedArrivalTime: DateTime!, \$fullName: String!, \$userData: [FormFieldInput!]!, \$email: String, \$privateNotes: String) { editInvite(id: \$inviteId, expectedArrivalTime: \$expectedArrivalTime, fullName: \$fullName, email: \$email, privateNotes: \$privateNotes, userData: \$userData) { __typename ...InviteFragment } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment InviteFragment on Invite { id employee { id email name phoneNumber profilePictureUrl } employeeInvite { id delegatedBooker { __typename ...EmployeeFragment } } entry { id signedInAt signedInVia } entryId entrySignedOutAt expectedArrivalTime hostName preregistrationLink guestUpdatedAt isPresigned arrived touchlessSignInPresenceRequired touchlessSignInAvailableTime visitor { email fullName avatarUrl phoneNumber } inviteLocation: location { address id companyName name latitude longitude logoUrl nearVisitScreeningEnabled timezone } flow { id name employeeCentric } privateNotes userData { field value } additionalGuests approvalStatus { status } userDocumentList { documentApprovalStatusForLocation title userDocumentId userDocumentTemplateId } }"
    }
}
