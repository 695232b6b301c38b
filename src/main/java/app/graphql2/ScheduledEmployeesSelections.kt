/*
 * Lays out the scheduledEmployees query response as Apollo compiled selections, built once in
 * init. The root field binds seven arguments to operation variables and selects three fields. The
 * first is pagination, with four int counters. The second is the scheduledEmployees list, whose
 * elements are __typename beside a ScheduledEmployee fragment with DeskSelections.deskFields. The
 * third is hiddenScheduledEmployeesCount. Inner lists are assigned before the outer lists read
 * them, so the pagination and employee selections come first.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.DeskSelections
import app.schema.BuiltinTypes
import app.schema.Pagination
import app.schema.ScheduledEmployee
import app.schema.ScheduledEmployeeResults
import app.util2.singletonList2
import app.format.CollectionFormatter
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for scheduledEmployees.
 */
object ScheduledEmployeesSelections {
    /**
     * Pagination counters, in the order currentPage, nextPage, size, total, all leaves with no
     * arguments.
     */
    @JvmField
    val paginationSelections: List<CompiledSelection>

    /**
     * Applied to each scheduled employee; the fragment matches only __typename ScheduledEmployee.
     */
    @JvmField
    val employeeSelections: List<CompiledSelection>

    /**
     * Result fields in the order pagination, scheduledEmployees, hiddenScheduledEmployeesCount.
     * The last is a leaf int with no subselections.
     */
    @JvmField
    val scheduledEmployeesSelections: List<CompiledSelection>

    @JvmField
    val scheduledEmployeesFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val intType = BuiltinTypes.intScalar
        val currentPageType = TypeAdapters.nonNull(intType)
        val currentPageField = CompiledField.Builder("currentPage", currentPageType).condition(none).arguments(none).selections(none).build()
        // nextPage is the only nullable pagination field
        val nextPageField = CompiledField.Builder("nextPage", intType).condition(none).arguments(none).selections(none).build()
        val sizeType = TypeAdapters.nonNull(intType)
        val sizeField = CompiledField.Builder("size", sizeType).condition(none).arguments(none).selections(none).build()
        val totalType = TypeAdapters.nonNull(intType)
        val totalField = CompiledField.Builder("total", totalType).condition(none).arguments(none).selections(none).build()
        paginationSelections = ListUtils.toList(arrayOf(currentPageField, nextPageField, sizeField, totalField))
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = CompiledField.Builder("__typename", typenameType).condition(none).arguments(none).selections(none).build()
        val possibleTypes = singletonList2("ScheduledEmployee")
        val employeeFields = DeskSelections.deskFields
        employeeSelections = ListUtils.toList(arrayOf<CompiledSelection>(typename,
                CompiledFragment.Builder("ScheduledEmployee", possibleTypes).condition(none).selections(employeeFields).build()
        ))
        val paginationType = TypeAdapters.nonNull(Pagination.type)
        // The employee list comes from CollectionFormatter.nonNullList over nonNull
        // ScheduledEmployee.type, so employeeSelections is read once per element.
        val employeeListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(ScheduledEmployee.type))
        val paginationField = CompiledField.Builder("pagination", paginationType).condition(none).arguments(none).selections(paginationSelections).build()
        val employeesField = CompiledField.Builder("scheduledEmployees", employeeListType).condition(none).arguments(none).selections(employeeSelections).build()
        val hiddenCountIntType = BuiltinTypes.intScalar
        val hiddenCountType = TypeAdapters.nonNull(hiddenCountIntType)
        val hiddenCountField = CompiledField.Builder("hiddenScheduledEmployeesCount", hiddenCountType).condition(none).arguments(none).selections(none).build()
        scheduledEmployeesSelections = ListUtils.toList(arrayOf(paginationField, employeesField, hiddenCountField))
        val resultType = TypeAdapters.nonNull(ScheduledEmployeeResults.type)
        // Two arguments read variables with other names: locationId reads $locationID, and
        // workplaceGroups reads $groupId. date, page, query, scheduled and size read variables of
        // their own names. The operation must declare all seven variables under those names.
        val argumentArray = arrayOf(CompiledArgument.Builder("date", CompiledVariable("date")).build(), CompiledArgument.Builder("locationId", CompiledVariable("locationID")).build(), CompiledArgument.Builder("page", CompiledVariable("page")).build(), CompiledArgument.Builder("query", CompiledVariable("query")).build(), CompiledArgument.Builder("scheduled", CompiledVariable("scheduled")).build(), CompiledArgument.Builder("size", CompiledVariable("size")).build(), CompiledArgument.Builder("workplaceGroups", CompiledVariable("groupId")).build())
        val arguments = ListUtils.toList(argumentArray)
        // The root field shares the name scheduledEmployees with the list field nested inside it.
        // The two are told apart by their depth in the tree, not by name.
        scheduledEmployeesFields = singletonList2(CompiledField.Builder("scheduledEmployees", resultType).condition(none).arguments(arguments).selections(scheduledEmployeesSelections).build())
    }
}
