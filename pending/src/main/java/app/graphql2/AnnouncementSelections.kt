package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.schema.AnnouncementType2
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Fetches a single Announcement by id.
 */
object AnnouncementSelections {
    /**
     * The shared field list is referenced by its full package path. Inside this object, the simple
     * name AnnouncementSelections would resolve to this object itself.
     */
    val announcementSelections: List<CompiledSelection> = listOf(
        CompiledField(
            fieldName  = "__typename",
            type       = TypeAdapters.nonNull(BuiltinTypes.stringScalar),
            alias      = null,
            condition  = emptyList(),
            arguments  = emptyList(),
            selections = emptyList(),
        ),
        CompiledFragment(
            typeName        = "Announcement",
            parentTypeNames = listOf("Announcement"),
            condition       = emptyList(),
            fields          = app.graphql.selections.AnnouncementSelections.announcementFields,
        ),
    )

    /**
     * Looked up by the id variable. The result is non-null, so a null propagates to the parent.
     */
    val announcementField: List<CompiledField> = listOf(
        CompiledField(
            fieldName  = "announcement",
            type       = TypeAdapters.nonNull(AnnouncementType2.type),
            alias      = null,
            condition  = emptyList(),
            arguments  = CollectionFormatter.singleArgument("id", CompiledVariable("id")),
            selections = announcementSelections,
        )
    )
}
