/*
 * Describes the registerAndCheckIn mutation response, whose type is the SimplifiedSignInUnion
 * union, as Apollo compiled selections built once in init. The root selections start with
 * __typename, followed by one fragment per union member: SimplifiedSignIn, which selects the
 * simplifiedSignIn list of partial days, and Invite. The response's __typename decides which
 * fragment's selections apply. Leaf lists are assigned first because the fragments and fields
 * above them read those lists.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.RegistrationDatePartialDayFields
import app.schema.BuiltinTypes
import app.schema.RegistrationDatePartialDay
import app.schema.SimplifiedSignInUnion
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for registerAndCheckIn.
 */
object RegistrationSignInSelections {
    /**
     * Each partial day is read as __typename beside a RegistrationDatePartialDay fragment carrying
     * RegistrationDatePartialDayFields.fields.
     */
    @JvmField
    val registrationDatePartialDaySelections: List<CompiledSelection>

    /**
     * A single simplifiedSignIn field, typed as a CollectionFormatter.nonNullList over nonNull
     * RegistrationDatePartialDay. It becomes the only selection inside the SimplifiedSignIn
     * fragment.
     */
    @JvmField
    val simplifiedSignInSelections: List<CompiledSelection>

    /**
     * __typename plus an Invite fragment with EntryDetailsSelections.entryFields. This whole list
     * becomes the selections of the outer Invite fragment in registerAndCheckInSelections.
     */
    @JvmField
    val inviteSelections: List<CompiledSelection>

    /**
     * Three entries, in the order __typename, SimplifiedSignIn fragment, Invite fragment. A result
     * with __typename Invite matches only the Invite fragment, and one with SimplifiedSignIn
     * matches only the other fragment.
     */
    @JvmField
    val registerAndCheckInSelections: List<CompiledSelection>

    @JvmField
    val registerAndCheckInFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val partialDayTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val partialDayTypename = CompiledField.Builder("__typename", partialDayTypenameType).condition(none).arguments(none).selections(none).build()
        val partialDayPossibleTypes = singletonList2("RegistrationDatePartialDay")
        val partialDayFields = RegistrationDatePartialDayFields.fields
        registrationDatePartialDaySelections = ListUtils.toList(arrayOf<CompiledSelection>(
                partialDayTypename,
                CompiledFragment.Builder("RegistrationDatePartialDay", partialDayPossibleTypes).condition(none).selections(partialDayFields).build()))
        val partialDayListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(RegistrationDatePartialDay.type))
        simplifiedSignInSelections = singletonList2(CompiledField.Builder("simplifiedSignIn", partialDayListType).condition(none).arguments(none).selections(registrationDatePartialDaySelections).build())
        val inviteTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val inviteTypename = CompiledField.Builder("__typename", inviteTypenameType).condition(none).arguments(none).selections(none).build()
        val invitePossibleTypes = singletonList2("Invite")
        val inviteFields = EntryDetailsSelections.entryFields
        inviteSelections = ListUtils.toList(arrayOf<CompiledSelection>(inviteTypename,
                CompiledFragment.Builder("Invite", invitePossibleTypes).condition(none).selections(inviteFields).build()))
        val resultTypenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val resultTypename = CompiledField.Builder("__typename", resultTypenameType).condition(none).arguments(none).selections(none).build()
        val signInPossibleTypes = singletonList2("SimplifiedSignIn")
        val signInFragment = CompiledFragment.Builder("SimplifiedSignIn", signInPossibleTypes).condition(none).selections(simplifiedSignInSelections).build()
        val resultInvitePossibleTypes = singletonList2("Invite")
        registerAndCheckInSelections = ListUtils.toList(arrayOf<CompiledSelection>(resultTypename, signInFragment, CompiledFragment.Builder("Invite", resultInvitePossibleTypes).condition(none).selections(inviteSelections).build()))
        val resultUnion = SimplifiedSignInUnion.union
        val resultType = TypeAdapters.nonNull(resultUnion)
        // The single argument invite reads operation variable $invite.
        val arguments = CollectionFormatter.argumentList("invite", CompiledVariable("invite"))
        registerAndCheckInFields = singletonList2(CompiledField.Builder("registerAndCheckIn", resultType).condition(none).arguments(arguments).selections(registerAndCheckInSelections).build())
    }
}
