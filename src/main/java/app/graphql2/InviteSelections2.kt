/*
 * Declares the selection for invite(id: $id), returning a single Invite with __typename and
 * EntryDetailsSelections.entryFields through an Invite fragment.
 */
package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.typeutil.argumentListOf
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object InviteSelections2 {
    /**
     * Same shape as InvitesSelections.invitesFragmentSelections; both read
     * EntryDetailsSelections.entryFields, so a change there alters both requests.
     */
    val inviteFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        // The upcast makes listOf below infer List<CompiledSelection>.
        val inviteFragmentEntries = 
            CompiledFragment.Builder("Invite", singletonList2("Invite")).selections(EntryDetailsSelections.entryFields).build() as CompiledSelection

        listOf(
            CompiledField.Builder("__typename", stringType).build(),  inviteFragmentEntries)
    }

    /**
     * The argument and the variable are both named id, and the field type is one Invite, not a
     * list.
     */
    val inviteSelections = 
        singletonList2(CompiledField.Builder("invite", Invite.type.toFieldType()).arguments(argumentListOf("id", CompiledVariable("id"))).selections(inviteFragmentSelections).build())
}
