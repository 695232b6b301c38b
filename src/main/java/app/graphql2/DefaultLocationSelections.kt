/*
 * Builds, once when the object is first loaded, a fixed tree of Apollo compiled selections for the
 * setDefaultLocationForEmployee mutation. The root field takes employeeId and locationId from
 * operation variables and selects defaultLocation, which in turn selects id and name. Each inner
 * list is assigned before the list that nests it, so the init block must go from the leaves to the
 * root.
 */
package app.graphql2

import app.core4.TypeAdapters
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.LocationType2
import app.util2.singletonList2
import app.collections.ListUtils
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable

/**
 * Selections for setDefaultLocationForEmployee.
 */
object DefaultLocationSelections {
    /**
     * Leaf selections for a location: id, then name, with no arguments or conditions.
     */
    @JvmField
    val locationSelections: List<CompiledSelection>

    /**
     * A single defaultLocation field of type LocationType2.type, which nests locationSelections.
     */
    @JvmField
    val defaultLocationFields: List<CompiledSelection>

    @JvmField
    val setDefaultLocationForEmployeeFields: List<CompiledSelection>

    init {
        val none = emptyList<Nothing>()
        val idType = TypeAdapters.nonNull(BuiltinTypes.idScalar)
        val idField = CompiledField.Builder("id", idType).condition(none).arguments(none).selections(none).build()
        val nameType = TypeAdapters.nonNull(BuiltinTypes.stringScalar)
        val nameField = CompiledField.Builder("name", nameType).condition(none).arguments(none).selections(none).build()
        locationSelections = ListUtils.toList(arrayOf(idField, nameField))
        defaultLocationFields = singletonList2(CompiledField.Builder("defaultLocation", LocationType2.type).condition(none).arguments(none).selections(locationSelections).build())
        val resultType = TypeAdapters.nonNull(EmployeeType.type)
        // Each argument name matches its variable name here, so the operation must declare
        // $employeeId and $locationId.
        val setDefaultLocationForEmployeeArguments = arrayOf(CompiledArgument.Builder("employeeId", CompiledVariable("employeeId")).build(), CompiledArgument.Builder("locationId", CompiledVariable("locationId")).build())
        val arguments = ListUtils.toList(setDefaultLocationForEmployeeArguments)
        setDefaultLocationForEmployeeFields = singletonList2(CompiledField.Builder("setDefaultLocationForEmployee", resultType).condition(none).arguments(arguments).selections(defaultLocationFields).build())
    }
}
