package app.graphql2

import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.AnnouncementType2
import app.schema.BuiltinTypes

/**
 * Fetches a single Announcement by id.
 */
object AnnouncementSelections {
    /**
     * The shared field list is referenced by its full package path. Inside this object, the simple
     * name AnnouncementSelections would resolve to this object itself.
     */
    val announcementSelections: List<Selection2> = listOf(
        RootField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        InlineFragment(
            typeName        = "Announcement",
            parentTypeNames = listOf("Announcement"),
            condition       = emptyList(),
            fields          = app.graphql.selections.AnnouncementSelections.announcementFields,
        ),
    )

    /**
     * Looked up by the id variable. The result is non-null, so a null propagates to the parent.
     */
    val announcementField: List<RootField> = listOf(
        RootField(
            fieldName  = "announcement",
            type       = TypeAdapters.nonNull(AnnouncementType2.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("id", ArgumentVariable("id")),
            selections = announcementSelections,
        )
    )
}
