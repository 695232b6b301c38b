/*
 * Builds the compiled selection set for the createAnnouncement mutation. Its announcementInput
 * argument comes from the operation variable of that name, and the non-null result selects
 * __typename plus the shared Announcement field list.
 */
package app.graphql2

import app.graphql.selections.AnnouncementSelections
import app.schema.AnnouncementType2
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/**
 * The Announcement fragment applies to a returned object whose type is Announcement, and
 * __typename is selected so the response can be matched to it.
 */
val announcementSelections = listOf(
    CompiledField.Builder("__typename", BuiltinTypes.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Announcement", listOf("Announcement")).selections(AnnouncementSelections.announcementFields).build()
)


/**
 * Root selections for the createAnnouncement field.
 */
val createAnnouncementField = listOf(
    CompiledField.Builder("createAnnouncement", AnnouncementType2.type.notNull()).arguments(listOf(CompiledArgument.Builder("announcementInput", CompiledVariable("announcementInput")).build())).selections(announcementSelections).build()
)
