package app.graphql2

import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.LocationType2
import app.util2.singletonList2
import collections.EmptyList
import collections.ListUtils
import graphql.Argument
import graphql.ArgumentVariable
import graphql.RootField
import graphql.Selection

/**
 * Selections for setDefaultLocationForEmployee.
 */
object DefaultLocationSelections {
    @JvmField
    val locationSelections: List<Selection>

    @JvmField
    val defaultLocationFields: List<Selection>

    @JvmField
    val setDefaultLocationForEmployeeFields: List<Selection>

    init {
        val none = EmptyList
        val idType = TypeAdapters.nonNull(BuiltinTypes.idScalar)
        val idField = RootField("id", idType, null, none, none, none)
        val nameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val nameField = RootField("name", nameType, null, none, none, none)
        locationSelections = ListUtils.toList(arrayOf(idField, nameField))
        // LocationType2.type is not wrapped in nonNull, so the response may carry no default
        // location.
        defaultLocationFields = singletonList2(RootField("defaultLocation", LocationType2.type,
                null, none, none, locationSelections))
        val resultType = TypeAdapters.nonNull(EmployeeType.type)
        // employeeId and locationId bind same-named variables.
        val setDefaultLocationForEmployeeArguments = arrayOf(Argument("employeeId", ArgumentVariable("employeeId")), Argument("locationId", ArgumentVariable("locationId")))
        val arguments = ListUtils.toList(setDefaultLocationForEmployeeArguments)
        // The mutation returns a non-null employee, but selects only defaultLocation with its id
        // and name.
        setDefaultLocationForEmployeeFields = singletonList2(RootField("setDefaultLocationForEmployee", resultType, null, none, arguments, defaultLocationFields))
    }
}
