/*
 * Declares the selection me → invites(limit: $limit), an invite list reached through the current
 * user object, where each Invite returns __typename and EntryDetailsSelections.entryFields through
 * an Invite fragment.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.schema.UserType
import app.typeutil.argumentListOf
import app.typeutil.toListType
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.Query

object InvitesSelections {
    val invitesFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val invitesFragmentEntries = 
            CompiledFragment.Builder("Invite", singletonList2("Invite")).selections(EntryDetailsSelections.entryFields).build() as CompiledSelection

        listOf(
            CompiledField.Builder("__typename", stringType).build(),  invitesFragmentEntries)
    }

    /**
     * Nested inside meSelections; the limit argument reads the variable limit.
     */
    val invitesSelections = 
        singletonList2(CompiledField.Builder("invites", Invite.type.toFieldType().toListType()).arguments(argumentListOf("limit", CompiledVariable("limit"))).selections(invitesFragmentSelections).build())

    /**
     * Root of this tree; it must be declared after invitesSelections, which it wraps, or the
     * nested list would be null when the object initializes.
     */
    val meSelections = 
        singletonList2(CompiledField.Builder("me", UserType.type.toFieldType()).selections(invitesSelections).build())
}
