package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.RegistrationDatePartialDayFields
import app.schema.BuiltinTypes
import app.schema.RegistrationDatePartialDay
import app.schema.SimplifiedSignInUnion
import app.util2.singletonList2
import builders.CollectionFormatter
import collections.EmptyList
import collections.ListUtils
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for registerAndCheckIn.
 */
object RegistrationSignInSelections {
    @JvmField
    val registrationDatePartialDaySelections: List<Selection>

    @JvmField
    val simplifiedSignInSelections: List<Selection>

    @JvmField
    val inviteSelections: List<Selection>

    @JvmField
    val registerAndCheckInSelections: List<Selection>

    @JvmField
    val registerAndCheckInFields: List<Selection>

    /**
     * Each val is assigned exactly once here, in dependency order. The partial-day list feeds
     * simplifiedSignIn, which feeds the union result, so moving an assignment below its first use
     * reads a still-null field.
     */
    init {
        val none = EmptyList
        val partialDayTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val partialDayTypename = RootField("__typename", partialDayTypenameType, null, none, none, none)
        val partialDayPossibleTypes = singletonList2("RegistrationDatePartialDay")
        val partialDayFields = RegistrationDatePartialDayFields.fields
        // __typename sits beside the fragment so a response object can be matched to
        // RegistrationDatePartialDay before its fields are read.
        registrationDatePartialDaySelections = ListUtils.toList(arrayOf<Selection>(
                partialDayTypename,
                InlineFragment("RegistrationDatePartialDay", partialDayPossibleTypes, none, partialDayFields)))
        val partialDayListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(RegistrationDatePartialDay.type))
        // simplifiedSignIn is a non-null list of non-null partial days, so an empty list is a
        // valid value but null is not.
        simplifiedSignInSelections = singletonList2(RootField("simplifiedSignIn", partialDayListType, null, none, none, registrationDatePartialDaySelections))
        val inviteTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val inviteTypename = RootField("__typename", inviteTypenameType, null, none, none, none)
        val invitePossibleTypes = singletonList2("Invite")
        val inviteFields = EntryDetailsSelections.entryFields
        inviteSelections = ListUtils.toList(arrayOf<Selection>(inviteTypename,
                InlineFragment("Invite", invitePossibleTypes, none, inviteFields)))
        val resultTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val resultTypename = RootField("__typename", resultTypenameType, null, none, none, none)
        val signInPossibleTypes = singletonList2("SimplifiedSignIn")
        val signInFragment = InlineFragment("SimplifiedSignIn", signInPossibleTypes, none, simplifiedSignInSelections)
        val resultInvitePossibleTypes = singletonList2("Invite")
        // The result is a union. __typename decides whether the SimplifiedSignIn or the Invite
        // fragment applies to a given response.
        registerAndCheckInSelections = ListUtils.toList(arrayOf<Selection>(resultTypename, signInFragment, InlineFragment("Invite", resultInvitePossibleTypes, none, inviteSelections)))
        val resultUnion = SimplifiedSignInUnion.union
        val resultType = TypeAdapters.nonNull(resultUnion)
        // The argument and the variable are both named invite, so the operation must declare
        // $invite.
        val arguments = CollectionFormatter.argumentList("invite", ArgumentVariable("invite"))
        registerAndCheckInFields = singletonList2(RootField("registerAndCheckIn", resultType, null,
                none, arguments, registerAndCheckInSelections))
    }
}
