/*
 * Defines the GraphQL mutation that signs in an invite, optionally tied to a reservation and a
 * sign-in method. serializeVariables writes all three variables in declaration order. document()
 * holds the operation plus the DeskFragment and EmployeeFragment definitions it spreads. adapter()
 * parses the reply into SignInInviteData through SignInInviteAdapter.
 */
package app.graphql

import app.graphql.adapter.SignInInviteAdapter
import app.schema.MutationType
import app.graphql2.SignInInviteSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * reservationId and signInMethod are typed Optional.Present, so neither can be omitted; a null
 * value is still sent.
 */
data class SignInInviteMutation(
        val inviteId: String,
        val reservationId: Optional.Present<String?>,
        val signInMethod: Optional.Present<String?>
): Mutation<SignInInviteData> {
    override fun rootField(): CompiledField =
            CompiledField.Builder("data", MutationType.type).selections(SignInInviteSelections.signInInviteFields).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("inviteId")
        StringAdapter.toJson(writer, customScalarAdapters, inviteId)
        writer.name("reservationId")
        // Present(null) writes "reservationId":null rather than dropping the key, so the server
        // receives an explicit null.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                reservationId)
        writer.name("signInMethod")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters,
                signInMethod)
    }

    override fun adapter(): Adapter<SignInInviteData> = SignInInviteAdapter.obj(false)

    /**
     * Desk spreads DeskFragment, and its assignedEmployee spreads EmployeeFragment, so both
     * fragment definitions must stay in this string; inviteId is ID!, while the other two
     * variables may be null.
     */
    override fun document(): String =
    // language=GraphQL
    "mutation SignInInviteMutation(\$inviteId: ID!, \$reservationId: ID, \$signInMethod: String) { signInInvite(inviteId: \$inviteId, reservationId: \$reservationId, signInMethod: \$signInMethod) { __typename id signedInAt flowName desk { __typename ...DeskFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }"

    override fun id(): String = "6dbf1694455595e4fe1ab5adeb2d6fedfca5da5569d0ac83bfc1236d0eaa6198"

    override fun name(): String = "SignInInviteMutation"
}
