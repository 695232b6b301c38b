package app.graphql2

import app.api.ArgumentVariable
import app.api.InlineFragment
import app.api.RootField
import app.api.Selection2
import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.AnnouncementSelections
import app.schema.AnnouncementType2
import app.schema.BuiltinTypes

/**
 * Fetches the list of Announcement objects for a given location.
 */
object AnnouncementsSelections {
    /**
     * This object's name differs from the shared AnnouncementSelections, so that list can be
     * imported by simple name. The fragment reuses its announcementFields.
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
            fields          = AnnouncementSelections.announcementFields,
        ),
    )

    /**
     * Returns non-null Announcement elements for the single locationId variable.
     */
    val announcementsField: List<RootField> = listOf(
        RootField(
            fieldName  = "announcements",
            type       = CollectionFormatter.list(TypeAdapters.nonNull(AnnouncementType2.type)),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("locationId", ArgumentVariable("locationId")),
            selections = announcementSelections,
        )
    )
}
