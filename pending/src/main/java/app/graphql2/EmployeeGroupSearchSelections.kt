package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.ListingFields
import app.schema.BuiltinTypes
import app.schema.EmployeeGroup
import app.schema.SearchEmployeeGroups
import app.util2.singletonList2
import builders.CollectionFormatter
import collections.EmptyList
import collections.ListUtils
import graphql.Argument
import graphql.ArgumentVariable
import graphql.InlineFragment
import graphql.RootField
import graphql.Selection

/**
 * Selections for searchEmployeeGroups.
 */
object EmployeeGroupSearchSelections {
    @JvmField
    val employeeGroupSelections: List<Selection>

    @JvmField
    val searchEmployeeGroupsResultSelections: List<Selection>

    @JvmField
    val searchEmployeeGroupsFields: List<Selection>

    init {
        val none = EmptyList
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("EmployeeGroup")
        val groupFields = ListingFields.fields
        employeeGroupSelections = ListUtils.toList(arrayOf<Selection>(
                typename,
                InlineFragment("EmployeeGroup", possibleTypes, none, groupFields)))
        // groups is a non-null list of non-null EmployeeGroups, each resolved through __typename
        // and the EmployeeGroup fragment.
        val groupListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(EmployeeGroup.type))
        val groupsField = RootField("groups", groupListType, null, none, none, employeeGroupSelections)
        // limit, total and page are all non-null Ints. The request sends offset, but the response
        // reports page instead.
        val intType = BuiltinTypes.intScalar
        val limitType = TypeAdapters.nonNull(intType)
        val limitField = RootField("limit", limitType, null, none, none, none)
        val totalType = TypeAdapters.nonNull(intType)
        val totalField = RootField("total", totalType, null, none, none, none)
        val pageType = TypeAdapters.nonNull(intType)
        val pageField = RootField("page", pageType, null, none, none, none)
        searchEmployeeGroupsResultSelections = ListUtils.toList(arrayOf(groupsField, limitField, totalField, pageField))
        val resultType = TypeAdapters.nonNull(SearchEmployeeGroups.type)
        // Arguments are alphabetical by name. typeFilters reads $filters, and every other argument
        // reads a same-named variable.
        val argumentArray = arrayOf(Argument("limit", ArgumentVariable("limit")), Argument("locationId", ArgumentVariable("locationId")), Argument("offset", ArgumentVariable("offset")), Argument("term", ArgumentVariable("term")), Argument("typeFilters", ArgumentVariable("filters")))
        val arguments = ListUtils.toList(argumentArray)
        searchEmployeeGroupsFields = singletonList2(RootField("searchEmployeeGroups", resultType, null, none, arguments, searchEmployeeGroupsResultSelections))
    }
}
