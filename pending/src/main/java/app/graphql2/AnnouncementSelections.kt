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
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("Announcement", listOf("Announcement")).selections(app.graphql.selections.AnnouncementSelections.announcementFields).build(),
    )

    /**
     * Looked up by the id variable. The result is non-null, so a null propagates to the parent.
     */
    val announcementField: List<CompiledField> = listOf(
        CompiledField.Builder("announcement", TypeAdapters.nonNull(AnnouncementType2.type)).arguments(CollectionFormatter.singleArgument("id", CompiledVariable("id"))).selections(announcementSelections).build()
    )
}
