/*
 * Builds the compiled selection tree for the visitors query, which returns a page of a union
 * collection plus pagination details. visitorsField binds six variables and selects
 * visitorCollectionSelections. That splits into collection, read through inviteSelections, and
 * pagination, read through visitorPageSelections, whose entries and invites each use a
 * PaginationDetails fragment. Every list is declared before the list that embeds it, matching
 * Kotlin's top-to-bottom object initialisation.
 */
package app.graphql2

import app.collections.ListUtils
import app.core4.TypeAdapters
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.PageInfoFields
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.PaginationDetails
import app.schema.VisitorUnion
import app.schema.Visitors
import app.schema.VisitorsPagination
import app.format.CollectionFormatter
import app.util2.singletonList2
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledSelection

// CompiledSelection sets for the visitors query.
object VisitorSelections {
 /**
  * Each collection element is a VisitorUnion member, and __typename tells the parser which inline
  * fragment applies: an Invite element gets entryFields and an Entry element gets visitorFields.
  */
 val inviteSelections = ListUtils.listOf(
  CompiledField.Builder("__typename", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledFragment.Builder("Invite", singletonList2("Invite")).selections(EntryDetailsSelections.entryFields).build(),
  CompiledFragment.Builder("Entry", singletonList2("Entry")).selections(VisitorFields.visitorFields).build()
 )
 /**
  * entriesPaginationSelections and invitesPaginationSelections hold identical content but are
  * separate lists, one for each pagination field below.
  */
 val entriesPaginationSelections = ListUtils.listOf(
  CompiledField.Builder("__typename", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledFragment.Builder("PaginationDetails", singletonList2("PaginationDetails")).selections(PageInfoFields.fields).build()
 )
 val invitesPaginationSelections = ListUtils.listOf(
  CompiledField.Builder("__typename", TypeAdapters.notNull(BuiltinTypes.stringScalar)).build(),
  CompiledFragment.Builder("PaginationDetails", singletonList2("PaginationDetails")).selections(PageInfoFields.fields).build()
 )
 val visitorPageSelections = ListUtils.listOf(
  CompiledField.Builder("entries", TypeAdapters.notNull(PaginationDetails.type)).selections(entriesPaginationSelections).build(),
  CompiledField.Builder("invites", TypeAdapters.notNull(PaginationDetails.type)).selections(invitesPaginationSelections).build(),
  CompiledField.Builder("page", TypeAdapters.notNull(BuiltinTypes.intScalar)).build()
 )
 val visitorCollectionSelections = ListUtils.listOf(
  CompiledField.Builder("collection", CollectionFormatter.list(TypeAdapters.notNull(VisitorUnion.union))).selections(inviteSelections).build(),
  CompiledField.Builder("pagination", TypeAdapters.notNull(VisitorsPagination.type)).selections(visitorPageSelections).build()
 )
 /**
  * Three arguments take differently named variables: endTime reads $endDate, startTime reads
  * $startDate, and selection reads $status. The remaining three share their argument's name.
  */
 val visitorsField = singletonList2(
  CompiledField.Builder("visitors", TypeAdapters.notNull(Visitors.type)).arguments(ListUtils.listOf(
    CompiledArgument.Builder("endTime", CompiledVariable("endDate")).build(),
    CompiledArgument.Builder("entriesScope", CompiledVariable("entriesScope")).build(),
    CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(),
    CompiledArgument.Builder("page", CompiledVariable("page")).build(),
    CompiledArgument.Builder("selection", CompiledVariable("status")).build(),
    CompiledArgument.Builder("startTime", CompiledVariable("startDate")).build()
  )).selections(visitorCollectionSelections).build())
}
