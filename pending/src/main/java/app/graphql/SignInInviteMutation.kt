package app.graphql

import app.graphql.adapter.SignInInviteAdapter
import app.schema.MutationType
import app.graphql2.SignInInviteSelections

/**
 * inviteId is required (ID! in b()). reservationId and signInMethod are nullable, and unlike in
 * EditProfileMutation all three are always written.
 */
data class SignInInviteMutation(
        val inviteId: String,
        val reservationId: D.X_2<String?>,
        val signInMethod: D.X_2<String?>
): D.P_2 {
    override fun c(): D.r_2 =
            D.r_2(
                    "data",
                    MutationType.type,
                    null,
                    emptyList(),
                    emptyList(),
                    SignInInviteSelections.signInInviteFields
            )

    override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
        // Each key written here must match a $ variable name declared in b().
        writer.y("inviteId")
        D.c_2.a.b(writer, customScalarAdapters, inviteId)
        writer.y("reservationId")
        D.c_2.d(D.c_2.i).d(writer, customScalarAdapters,
                reservationId)
        writer.y("signInMethod")
        D.c_2.d(D.c_2.i).d(writer, customScalarAdapters,
                signInMethod)
    }

    override fun a(): D.S_2 = D.c_2.c(SignInInviteAdapter, false)

    /**
     * DeskFragment spreads EmployeeFragment, so both fragment definitions must stay in this text.
     */
    override fun b(): String =
    // language=GraphQL
    "mutation SignInInviteMutation(\$inviteId: ID!, \$reservationId: ID, \$signInMethod: String) { signInInvite(inviteId: \$inviteId, reservationId: \$reservationId, signInMethod: \$signInMethod) { __typename id signedInAt flowName desk { __typename ...DeskFragment } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment DeskFragment on Desk { id name neighborhood floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } }"

    override fun id(): String = "6dbf1694455595e4fe1ab5adeb2d6fedfca5da5569d0ac83bfc1236d0eaa6198"

    override fun name(): String = "SignInInviteMutation"
}
