/*
 * Describes the searchEmployeeGroups query's response as nested Apollo compiled selections, built
 * once in init. Data flows from the leaves to the root. Each group is selected as __typename plus
 * an EmployeeGroup fragment. The groups list joins the limit, total and page counts in the result
 * selections. The root field wraps those and binds five arguments to operation variables. The
 * lists are assigned in that order because each outer list reads the one built before it.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.ListingFields
import app.schema.BuiltinTypes
import app.schema.EmployeeGroup
import app.schema.SearchEmployeeGroups
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for searchEmployeeGroups.
 */
object EmployeeGroupSearchSelections {
    /**
     * Per-group selections: __typename first, then the EmployeeGroup fragment carrying
     * ListingFields.fields, which applies only when the typename is EmployeeGroup.
     */
    @JvmField
    val employeeGroupSelections: List<CompiledSelection>

    /**
     * Four fields of the search result, in the order groups, limit, total, page. Only groups has
     * subselections; the other three are int leaves.
     */
    @JvmField
    val searchEmployeeGroupsResultSelections: List<CompiledSelection>

    @JvmField
    val searchEmployeeGroupsFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        val possibleTypes = singletonList2("EmployeeGroup")
        val groupFields = ListingFields.fields
        employeeGroupSelections = ListUtils.toList(arrayOf<CompiledSelection>(
                typename,
                CompiledFragment.Builder("EmployeeGroup", possibleTypes).condition(none).selections(groupFields).build()))
        // The groups list type comes from CollectionFormatter.nonNullList, and its element type is
        // EmployeeGroup.type passed through TypeAdapters.nonNull. As a result,
        // employeeGroupSelections is applied to each element.
        val groupListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(EmployeeGroup.type))
        val groupsField = CompiledField.Builder("groups", groupListType).condition(none).arguments(none).selections(employeeGroupSelections).build()
        val intType = BuiltinTypes.intScalar
        val limitType = TypeAdapters.nonNull(intType)
        val limitField = CompiledField.Builder("limit", limitType).condition(none).arguments(none).selections(none).build()
        val totalType = TypeAdapters.nonNull(intType)
        val totalField = CompiledField.Builder("total", totalType).condition(none).arguments(none).selections(none).build()
        val pageType = TypeAdapters.nonNull(intType)
        val pageField = CompiledField.Builder("page", pageType).condition(none).arguments(none).selections(none).build()
        searchEmployeeGroupsResultSelections = ListUtils.toList(arrayOf(groupsField, limitField, totalField, pageField))
        val resultType = TypeAdapters.nonNull(SearchEmployeeGroups.type)
        // The argument typeFilters reads operation variable $filters, not $typeFilters. The other
        // four arguments read variables of their own names, so the operation must declare $limit,
        // $locationId, $offset, $term and $filters.
        val argumentArray = arrayOf(CompiledArgument.Builder("limit", CompiledVariable("limit")).build(), CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build(), CompiledArgument.Builder("offset", CompiledVariable("offset")).build(), CompiledArgument.Builder("term", CompiledVariable("term")).build(), CompiledArgument.Builder("typeFilters", CompiledVariable("filters")).build())
        val arguments = ListUtils.toList(argumentArray)
        searchEmployeeGroupsFields = singletonList2(CompiledField.Builder("searchEmployeeGroups", resultType).condition(none).arguments(arguments).selections(searchEmployeeGroupsResultSelections).build())
    }
}
