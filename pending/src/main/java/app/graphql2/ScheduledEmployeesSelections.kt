package app.graphql2

import app.core4.TypeAdapters
import app.graphql.selections.DeskSelections
import app.schema.BuiltinTypes
import app.schema.Pagination
import app.schema.ScheduledEmployee
import app.schema.ScheduledEmployeeResults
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
 * Selections for scheduledEmployees.
 */
object ScheduledEmployeesSelections {
    @JvmField
    val paginationSelections: List<Selection>

    @JvmField
    val employeeSelections: List<Selection>

    @JvmField
    val scheduledEmployeesSelections: List<Selection>

    @JvmField
    val scheduledEmployeesFields: List<Selection>

    init {
        val none = EmptyList
        // intScalar is kept unwrapped so nextPage can use it as-is, while currentPage, size and
        // total each wrap it in nonNull.
        val intType = BuiltinTypes.intScalar
        val currentPageType = TypeAdapters.nonNull(intType)
        val currentPageField = RootField("currentPage", currentPageType, null, none, none, none)
        // nextPage is the only nullable pagination field
        val nextPageField = RootField("nextPage", intType, null, none, none, none)
        val sizeType = TypeAdapters.nonNull(intType)
        val sizeField = RootField("size", sizeType, null, none, none, none)
        val totalType = TypeAdapters.nonNull(intType)
        val totalField = RootField("total", totalType, null, none, none, none)
        // Pagination fields are selected directly on the object, with no __typename or fragment.
        // Their order here is the order they appear in the selection.
        paginationSelections = ListUtils.toList(arrayOf(currentPageField, nextPageField, sizeField, totalField))
        val typenameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val typename = RootField("__typename", typenameType, null, none, none, none)
        val possibleTypes = singletonList2("ScheduledEmployee")
        val employeeFields = DeskSelections.deskFields
        employeeSelections = ListUtils.toList(arrayOf<Selection>(typename,
                InlineFragment("ScheduledEmployee", possibleTypes, none, employeeFields)
        ))
        val paginationType = TypeAdapters.nonNull(Pagination.type)
        val employeeListType = CollectionFormatter.nonNullList(TypeAdapters.nonNull(ScheduledEmployee.type))
        val paginationField = RootField("pagination", paginationType, null, none, none, paginationSelections)
        val employeesField = RootField("scheduledEmployees", employeeListType, null, none, none, employeeSelections)
        val hiddenCountIntType = BuiltinTypes.intScalar
        val hiddenCountType = TypeAdapters.nonNull(hiddenCountIntType)
        // hiddenScheduledEmployeesCount is a non-null Int that sits beside pagination. It is a
        // separate count from pagination.total.
        val hiddenCountField = RootField("hiddenScheduledEmployeesCount", hiddenCountType, null, none, none, none)
        scheduledEmployeesSelections = ListUtils.toList(arrayOf(paginationField, employeesField, hiddenCountField))
        val resultType = TypeAdapters.nonNull(ScheduledEmployeeResults.type)
        // Arguments are alphabetical by name. Two read differently named variables: locationId
        // reads $locationID and workplaceGroups reads $groupId. The rest use their own names.
        val argumentArray = arrayOf(Argument("date", ArgumentVariable("date")), Argument("locationId", ArgumentVariable("locationID")), Argument("page", ArgumentVariable("page")), Argument("query", ArgumentVariable("query")), Argument("scheduled", ArgumentVariable("scheduled")), Argument("size", ArgumentVariable("size")), Argument("workplaceGroups", ArgumentVariable("groupId")))
        val arguments = ListUtils.toList(argumentArray)
        scheduledEmployeesFields = singletonList2(RootField("scheduledEmployees", resultType, null, none, arguments, scheduledEmployeesSelections))
    }
}
