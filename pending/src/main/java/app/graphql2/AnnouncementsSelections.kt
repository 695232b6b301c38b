package app.graphql2

import app.core4.TypeAdapters
import app.format.CollectionFormatter
import app.graphql.selections.AnnouncementSelections
import app.schema.AnnouncementType2
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Fetches the list of Announcement objects for a given location.
 */
object AnnouncementsSelections {
    /**
     * This object's name differs from the shared AnnouncementSelections, so that list can be
     * imported by simple name. The fragment reuses its announcementFields.
     */
    val announcementSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", TypeAdapters.nonNull(BuiltinTypes.stringScalar)).build(),
        CompiledFragment.Builder("Announcement", listOf("Announcement")).selections(AnnouncementSelections.announcementFields).build(),
    )

    /**
     * Returns non-null Announcement elements for the single locationId variable.
     */
    val announcementsField: List<CompiledField> = listOf(
        CompiledField.Builder("announcements", CollectionFormatter.list(TypeAdapters.nonNull(AnnouncementType2.type))).arguments(CollectionFormatter.singleArgument("locationId", CompiledVariable("locationId"))).selections(announcementSelections).build()
    )
}
