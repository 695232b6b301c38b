package app.graphql2

import app.collections.EmptyList
import app.collections.ListUtils
import app.core4.TypeAdapters
import app.fetch.Argument
import app.fetch.ArgumentVariable
import app.fetch.InlineFragment
import app.fetch.RootField
import app.graphql.selections.EntryDetailsSelections
import app.graphql.selections.PageInfoFields
import app.graphql.selections.VisitorFields
import app.schema.BuiltinTypes
import app.schema.PaginationDetails
import app.schema.VisitorUnion
import app.schema.Visitors
import app.schema.VisitorsPagination
import app.types.CollectionFormatter
import app.util2.singletonList2

// Selection sets for the visitors query.
object VisitorSelections {
 /**
  * collection holds a union, and __typename picks the branch. Invite items read entryFields, while
  * Entry items read visitorFields.
  */
 val inviteSelections = ListUtils.listOf(
  RootField("__typename",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  InlineFragment("Invite",singletonList2("Invite"),EmptyList.INSTANCE,EntryDetailsSelections.entryFields),
  InlineFragment("Entry",singletonList2("Entry"),EmptyList.INSTANCE,VisitorFields.visitorFields)
 )
 val entriesPaginationSelections = ListUtils.listOf(
  RootField("__typename",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  InlineFragment("PaginationDetails",singletonList2("PaginationDetails"),EmptyList.INSTANCE,PageInfoFields.fields)
 )
 /**
  * invites and entries share the PaginationDetails type and fields but keep separate lists.
  */
 val invitesPaginationSelections = ListUtils.listOf(
  RootField("__typename",TypeAdapters.notNull(BuiltinTypes.stringScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE),
  InlineFragment("PaginationDetails",singletonList2("PaginationDetails"),EmptyList.INSTANCE,PageInfoFields.fields)
 )
 /**
  * page is a non-null Int beside the two non-null pagination objects.
  */
 val visitorPageSelections = ListUtils.listOf(
  RootField("entries",TypeAdapters.notNull(PaginationDetails.type),null,EmptyList.INSTANCE,EmptyList.INSTANCE,entriesPaginationSelections),
  RootField("invites",TypeAdapters.notNull(PaginationDetails.type),null,EmptyList.INSTANCE,EmptyList.INSTANCE,invitesPaginationSelections),
  RootField("page",TypeAdapters.notNull(BuiltinTypes.intScalar),null,EmptyList.INSTANCE,EmptyList.INSTANCE,EmptyList.INSTANCE)
 )
 val visitorCollectionSelections = ListUtils.listOf(
  RootField("collection",CollectionFormatter.list(TypeAdapters.notNull(VisitorUnion.union)),null,EmptyList.INSTANCE,EmptyList.INSTANCE,inviteSelections),
  RootField("pagination",TypeAdapters.notNull(VisitorsPagination.type),null,EmptyList.INSTANCE,EmptyList.INSTANCE,visitorPageSelections)
 )
 /**
  * Three arguments take differently named variables: endTime takes $endDate, startTime takes
  * $startDate, selection takes $status. Renaming either side breaks the binding.
  */
 val visitorsField = singletonList2(
  RootField("visitors",TypeAdapters.notNull(Visitors.type),null,EmptyList.INSTANCE,ListUtils.listOf(
    Argument("endTime",ArgumentVariable("endDate")),
    Argument("entriesScope",ArgumentVariable("entriesScope")),
    Argument("locationId",ArgumentVariable("locationId")),
    Argument("page",ArgumentVariable("page")),
    Argument("selection",ArgumentVariable("status")),
    Argument("startTime",ArgumentVariable("startDate"))
  ),visitorCollectionSelections
 ))
}
