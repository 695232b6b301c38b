package app.graphql2

import app.core4.toFieldType
import app.graphql.selections.EntryDetailsSelections
import app.schema.BuiltinTypes
import app.schema.Invite
import app.schema.UserType
import app.typeutil.argumentListOf
import app.typeutil.toListType
import app.util2.singletonList2
import graphql.ArgumentVariable
import graphql.FieldSelection
import graphql.InlineFragment
import graphql.RootField

object InvitesSelections {
    val invitesFragmentSelections = run {
        val stringType = BuiltinTypes.stringScalar.toFieldType()

        val invitesFragmentEntries = 
            InlineFragment("Invite", singletonList2("Invite"), emptyList(), EntryDetailsSelections.entryFields) as FieldSelection

        listOf(
            RootField("__typename", stringType, null, emptyList(), emptyList(), emptyList()),  invitesFragmentEntries)
    }

    /**
     * invites(limit: $limit) is not a root field on its own, since meSelections nests it under me.
     */
    val invitesSelections = 
        singletonList2(RootField("invites", Invite.type.toFieldType().toListType(), null, emptyList(), argumentListOf("limit", ArgumentVariable("limit")), invitesFragmentSelections))

    /**
     * Query root: me { invites(limit: $limit) { __typename ... on Invite { ... } } }.
     */
    val meSelections = 
        singletonList2(RootField("me", UserType.type.toFieldType(), null, emptyList(), emptyList(), invitesSelections))
}
