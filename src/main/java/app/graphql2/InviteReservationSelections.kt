/*
 * Lays out the createInviteReservation mutation response as Apollo compiled selections, built once
 * when the object is first used. Three sibling subtrees are built first, each pairing __typename
 * with one inline fragment: Reservation with ReservationFields2.columns, Invite with
 * EntryDetailsSelections.entryFields, and EnvoyError with ErrorDetailFields.metaColumns. They then
 * hang under reservation, invite and errors in the result selections. The root field selects the
 * result selections after binding deskId, invite and inviteId to variables of the same names.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.ErrorDetailFields
import app.graphql.selections.ReservationFields2
import app.schema.EnvoyError
import app.schema.Invite
import app.schema.InviteReservationResponse
import app.schema.BuiltinTypes
import app.schema.Reservation2
import app.util2.singletonList2
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for createInviteReservation.
 */
object InviteReservationSelections {
    /**
     * Reservation subtree; the fragment matches only objects whose __typename is Reservation.
     */
    @JvmField
    val reservationSelections: List<CompiledSelection>

    /**
     * Invite subtree, with its fields shared from EntryDetailsSelections.entryFields; the fragment
     * matches only __typename Invite.
     */
    @JvmField
    val inviteSelections: List<CompiledSelection>

    /**
     * Applied to each element of errors; the fragment matches only EnvoyError.
     */
    @JvmField
    val errorSelections: List<CompiledSelection>

    /**
     * Result fields in the order reservation, invite, errors, each nesting its own subtree built
     * above.
     */
    @JvmField
    val createInviteReservationResultSelections: List<CompiledSelection>

    @JvmField
    val createInviteReservationFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val reservationTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val reservationTypename = CompiledField.Builder("__typename", reservationTypenameType).condition(none).arguments(none).selections(none).build()
        val reservationPossibleTypes = singletonList2("Reservation")
        val reservationFields = ReservationFields2.columns
        reservationSelections = ListUtils.toList(arrayOf<CompiledSelection>(reservationTypename, CompiledFragment.Builder("Reservation", reservationPossibleTypes).condition(none).selections(reservationFields).build()))
        val inviteTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val inviteTypename = CompiledField.Builder("__typename", inviteTypenameType).condition(none).arguments(none).selections(none).build()
        val invitePossibleTypes = singletonList2("Invite")
        val inviteFields = EntryDetailsSelections.entryFields
        inviteSelections = ListUtils.toList(arrayOf<CompiledSelection>(inviteTypename, CompiledFragment.Builder("Invite", invitePossibleTypes).condition(none).selections(inviteFields).build()))
        val errorTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val errorTypename = CompiledField.Builder("__typename", errorTypenameType).condition(none).arguments(none).selections(none).build()
        val errorPossibleTypes = singletonList2("EnvoyError")
        val errorFields = ErrorDetailFields.metaColumns
        errorSelections = ListUtils.toList(arrayOf<CompiledSelection>(errorTypename, CompiledFragment.Builder("EnvoyError", errorPossibleTypes).condition(none).selections(errorFields).build()))
        val reservationType = Reservation2.type
        val inviteType = Invite.type
        val errorType = EnvoyError.type
        // For errors, TypeAdapters.nonNull wraps the element type inside CompiledListType, not the
        // list itself. Likewise, reservation and invite use their bare schema types, with no
        // nonNull wrapper.
        val errorsType = CompiledListType(TypeAdapters.nonNull(errorType))
        createInviteReservationResultSelections = ListUtils.toList(arrayOf(
                CompiledField.Builder("reservation", reservationType).condition(none).arguments(none).selections(reservationSelections).build(),
                CompiledField.Builder("invite", inviteType).condition(none).arguments(none).selections(inviteSelections).build(),
                CompiledField.Builder("errors", errorsType).condition(none).arguments(none).selections(errorSelections).build()
        ))
        val responseType = InviteReservationResponse.type
        // Only the root result type is passed through TypeAdapters.nonNull.
        val resultType = TypeAdapters.nonNull(responseType)
        // Arguments appear in the order deskId, invite, inviteId, and each reads the operation
        // variable of the same name.
        val argumentArray = arrayOf(CompiledArgument.Builder("deskId", CompiledVariable("deskId")).build(), CompiledArgument.Builder("invite", CompiledVariable("invite")).build(), CompiledArgument.Builder("inviteId", CompiledVariable("inviteId")).build())
        val arguments = ListUtils.toList(argumentArray)
        createInviteReservationFields = singletonList2(CompiledField.Builder("createInviteReservation", resultType).condition(none).arguments(arguments).selections(createInviteReservationResultSelections).build())
    }
}
