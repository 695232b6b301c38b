package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.ErrorDetailFields
import app.graphql.selections.ReservationFields
import app.schema.EnvoyError
import app.schema.Invite
import app.schema.InviteReservationResponse
import app.schema.BuiltinTypes
import app.schema.Reservation2
import app.util2.singletonList2
import collections.EmptyList
import collections.ListUtils
import graphql.Argument
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.ListType
import graphql.RootField
import graphql.Selection

/**
 * Selections for createInviteReservation.
 */
object InviteReservationSelections {
    @JvmField
    val reservationSelections: List<Selection>

    @JvmField
    val inviteSelections: List<Selection>

    @JvmField
    val errorSelections: List<Selection>

    @JvmField
    val createInviteReservationResultSelections: List<Selection>

    @JvmField
    val createInviteReservationFields: List<Selection>

    /**
     * The reservation, invite and error selections are built before the result fields because
     * those fields nest them. Building them later would leave null references.
     */
    init {
        val none = EmptyList
        val reservationTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val reservationTypename = RootField("__typename", reservationTypenameType, null, none, none, none)
        val reservationPossibleTypes = singletonList2("Reservation")
        val reservationFields = ReservationFields.fields
        reservationSelections = ListUtils.toList(arrayOf<Selection>(reservationTypename, InlineFragment("Reservation", reservationPossibleTypes, none, reservationFields)))
        val inviteTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val inviteTypename = RootField("__typename", inviteTypenameType, null, none, none, none)
        val invitePossibleTypes = singletonList2("Invite")
        val inviteFields = EntryDetailsSelections.entryFields
        inviteSelections = ListUtils.toList(arrayOf<Selection>(inviteTypename, InlineFragment("Invite", invitePossibleTypes, none, inviteFields)))
        val errorTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val errorTypename = RootField("__typename", errorTypenameType, null, none, none, none)
        val errorPossibleTypes = singletonList2("EnvoyError")
        val errorFields = ErrorDetailFields.metaColumns
        errorSelections = ListUtils.toList(arrayOf<Selection>(errorTypename, InlineFragment("EnvoyError", errorPossibleTypes, none, errorFields)))
        val reservationType = Reservation2.type
        val inviteType = Invite.type
        val errorType = EnvoyError.type
        // errors is a nullable list of non-null entries. A response can therefore omit the list or
        // send an empty one, but a list cannot hold nulls.
        val errorsType = ListType(TypeAdapters.nonNull(errorType))
        // All three result fields are nullable because none of the types is wrapped in nonNull.
        // Any of reservation, invite and errors may be absent from a response.
        createInviteReservationResultSelections = ListUtils.toList(arrayOf(
                RootField("reservation", reservationType, null, none, none, reservationSelections),
                RootField("invite", inviteType, null, none, none, inviteSelections),
                RootField("errors", errorsType, null, none, none, errorSelections)
        ))
        val responseType = InviteReservationResponse.type
        val resultType = TypeAdapters.nonNull(responseType)
        // Arguments are listed alphabetically, and each binds a same-named variable. The operation
        // must declare $deskId, $invite and $inviteId.
        val argumentArray = arrayOf(Argument("deskId", ArgumentVariable("deskId")), Argument("invite", ArgumentVariable("invite")), Argument("inviteId", ArgumentVariable("inviteId")))
        val arguments = ListUtils.toList(argumentArray)
        createInviteReservationFields = singletonList2(RootField("createInviteReservation", resultType, null, none, arguments, createInviteReservationResultSelections))
    }
}
