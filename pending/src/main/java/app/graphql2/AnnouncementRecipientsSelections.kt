package app.graphql2

import app.api.Argument
import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.AnnouncementRecipientSelections
import app.schema.AnnouncementRecipientType
import app.schema.AnnouncementRecipientsPagedType
import app.schema.BuiltinTypes

object AnnouncementRecipientsSelections {
    /**
     * Each recipient's fields are read through the AnnouncementRecipient fragment, chosen by the
     * __typename selected beside it.
     */
    val recipientTypenameFields: List<Selection2> = listOf(
        RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        InlineFragment(
            typeName        = "AnnouncementRecipient",
            parentTypeNames = listOf("AnnouncementRecipient"),
            condition       = emptyList(),
            fields          = AnnouncementRecipientSelections.recipientFields,
        ),
    )

    /**
     * page and totalCount are non-null integers returned with each page, so callers can tell how
     * many recipients exist beyond the current one. recipients is a list of non-null elements.
     */
    val recipientsPageFields: List<RootField> = listOf(
        RootField(
            fieldName  = "page",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        RootField(
            fieldName  = "recipients",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(AnnouncementRecipientType.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = recipientTypenameFields,
        ),
        RootField(
            fieldName  = "totalCount",
            type       = TypeAdapters.nonNull(BuiltinTypes.intScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
    )

    /**
     * Seven arguments, each bound to a variable of the same name, so the operation must declare
     * all seven. limit and page drive paging, alongside the query text and three filters.
     */
    val announcementRecipientsField: List<RootField> = listOf(
        RootField(
            fieldName  = "announcementRecipients",
            type       = TypeAdapters.nonNull(AnnouncementRecipientsPagedType.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = listOf(
                Argument("announcementId",      ArgumentVariable("announcementId")),
                Argument("limit",               ArgumentVariable("limit")),
                Argument("markedAsSafeFilter",  ArgumentVariable("markedAsSafeFilter")),
                Argument("minStatusFilter",     ArgumentVariable("minStatusFilter")),
                Argument("page",                ArgumentVariable("page")),
                Argument("query",               ArgumentVariable("query")),
                Argument("recipientTypeFilter", ArgumentVariable("recipientTypeFilter")),
            ),
            selections = recipientsPageFields,
        )
    )
}
