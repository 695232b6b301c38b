package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.AnnouncementRecipientSelections
import app.schema.AnnouncementRecipientType
import app.schema.AnnouncementRecipientsPagedType
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

object AnnouncementRecipientsSelections {
    /**
     * Each recipient's fields are read through the AnnouncementRecipient fragment, chosen by the
     * __typename selected beside it.
     */
    val recipientTypenameFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(fieldName  = "__typename", ).build(),
        CompiledFragment.Builder(typeName        = "AnnouncementRecipient", parentTypeNames = listOf("AnnouncementRecipient")).condition(fields          = AnnouncementRecipientSelections.recipientFields).selections().build(),
    )

    /**
     * page and totalCount are non-null integers returned with each page, so callers can tell how
     * many recipients exist beyond the current one. recipients is a list of non-null elements.
     */
    val recipientsPageFields: List<CompiledField> = listOf(
        CompiledField.Builder(fieldName  = "page", ).build(),
        CompiledField.Builder(fieldName  = "recipients", ).selections(recipientTypenameFields).build(),
        CompiledField.Builder(fieldName  = "totalCount", ).build(),
    )

    /**
     * Seven arguments, each bound to a variable of the same name, so the operation must declare
     * all seven. limit and page drive paging, alongside the query text and three filters.
     */
    val announcementRecipientsField: List<CompiledField> = listOf(
        CompiledField.Builder(fieldName  = "announcementRecipients", ).arguments(listOf(
                CompiledArgument("announcementId",      CompiledVariable("announcementId")),
                CompiledArgument("limit",               CompiledVariable("limit")),
                CompiledArgument("markedAsSafeFilter",  CompiledVariable("markedAsSafeFilter")),
                CompiledArgument("minStatusFilter",     CompiledVariable("minStatusFilter")),
                CompiledArgument("page",                CompiledVariable("page")),
                CompiledArgument("query",               CompiledVariable("query")),
                CompiledArgument("recipientTypeFilter", CompiledVariable("recipientTypeFilter")),
            )).selections(recipientsPageFields).build()
    )
}
