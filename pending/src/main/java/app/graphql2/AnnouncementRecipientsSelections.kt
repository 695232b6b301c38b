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
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("AnnouncementRecipient", listOf("AnnouncementRecipient")).selections(AnnouncementRecipientSelections.recipientFields).build(),
    )

    /**
     * page and totalCount are non-null integers returned with each page, so callers can tell how
     * many recipients exist beyond the current one. recipients is a list of non-null elements.
     */
    val recipientsPageFields: List<CompiledField> = listOf(
        CompiledField.Builder("page", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
        CompiledField.Builder("recipients", CollectionFormatter.list(TypeAdapters.nonNull(AnnouncementRecipientType.type))).selections(recipientTypenameFields).build(),
        CompiledField.Builder("totalCount", TypeAdapters.nonNull(BuiltinTypes.intScalar)).build(),
    )

    /**
     * Seven arguments, each bound to a variable of the same name, so the operation must declare
     * all seven. limit and page drive paging, alongside the query text and three filters.
     */
    val announcementRecipientsField: List<CompiledField> = listOf(
        CompiledField.Builder("announcementRecipients", TypeAdapters.nonNull(AnnouncementRecipientsPagedType.type)).arguments(listOf(
                CompiledArgument.Builder("announcementId", CompiledVariable("announcementId")).build(),
                CompiledArgument.Builder("limit", CompiledVariable("limit")).build(),
                CompiledArgument.Builder("markedAsSafeFilter", CompiledVariable("markedAsSafeFilter")).build(),
                CompiledArgument.Builder("minStatusFilter", CompiledVariable("minStatusFilter")).build(),
                CompiledArgument.Builder("page", CompiledVariable("page")).build(),
                CompiledArgument.Builder("query", CompiledVariable("query")).build(),
                CompiledArgument.Builder("recipientTypeFilter", CompiledVariable("recipientTypeFilter")).build(),
            )).selections(recipientsPageFields).build()
    )
}
