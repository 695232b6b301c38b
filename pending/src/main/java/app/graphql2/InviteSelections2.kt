package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.typeutil.argumentListOf
import app.util2.singletonList2
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.RootField

object InviteSelections2 {
    val inviteFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        // The upcast makes listOf below infer List<FieldSelection>.
        val inviteFragmentEntries = 
            InlineFragment("Invite", singletonList2("Invite"), emptyList(), EntryDetailsSelections.entryFields) as FieldSelection

        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), emptyList()),  inviteFragmentEntries)
    }

    /**
     * invite(id: $id). __typename is selected beside the fragment so the response names the
     * concrete type it matched.
     */
    val inviteSelections = 
        singletonList2(RootField("invite", Invite.type.toFieldType(), null, emptyList(), argumentListOf("id", ArgumentVariable("id")), inviteFragmentSelections))
}
