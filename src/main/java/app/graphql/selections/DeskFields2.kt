/*
 * Builds Apollo compiled selection lists that describe which fields are read for a desk, its
 * floor, its assigned employee and its amenities. Each property is computed once, when the object
 * is first used. deskFields plugs floorFields, assignedEmployeeSelections and amenitySelections in
 * as sub-selections, so those three lists must stay declared above it.
 */
package app.graphql.selections

import app.core4.TypeAdapters
import app.schema.Amenity
import app.schema.BuiltinTypes
import app.schema.EmployeeType
import app.schema.Floor2
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledListType

internal object DeskFields2 {
    private val idScalar = BuiltinTypes.idScalar
    private val stringScalar = BuiltinTypes.stringScalar
    private val boolScalar = BuiltinTypes.booleanScalar
    private val intScalar = BuiltinTypes.intScalar

    /**
     * Kotlin initializes object properties in declaration order, so moving this list below
     * deskFields would make deskFields read it before its initializer has run.
     */
    val floorFields = run {
        val id = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        val name = CompiledField.Builder("name", TypeAdapters.fieldType(stringScalar)).build()
        val building = CompiledField.Builder("building", stringScalar).build()
        val floorPlanUrl = CompiledField.Builder("floorPlanUrl", stringScalar).build()
        val floorNumber = CompiledField.Builder("floorNumber", TypeAdapters.fieldType(intScalar)).build()
        listOf(id, name, building, floorPlanUrl, floorNumber)
    }

    /**
     * __typename is selected next to a fragment whose type condition and only possible type are
     * both Employee, because the EmployeeFields.employeeFields inside it apply only when the
     * returned __typename is Employee.
     */
    val assignedEmployeeSelections = run {
        val typename = CompiledField.Builder("__typename", TypeAdapters.fieldType(stringScalar)).build()
        val employeeFields = CompiledFragment.Builder("Employee", listOf("Employee")).selections(EmployeeFields.employeeFields).build()
        listOf(typename, employeeFields)
    }

    /**
     * This follows the same shape as the employee selections. A response object typed Amenity gets
     * the fields of IdNameFields.fields, and any other typename gets only __typename.
     */
    val amenitySelections = run {
        val typename = CompiledField.Builder("__typename", TypeAdapters.fieldType(stringScalar)).build()
        val amenityFields = CompiledFragment.Builder("Amenity", listOf("Amenity")).selections(IdNameFields.fields).build()
        listOf(typename, amenityFields)
    }

    val deskFields = run {
        val id = CompiledField.Builder("id", TypeAdapters.fieldType(idScalar)).build()
        val name = CompiledField.Builder("name", TypeAdapters.fieldType(stringScalar)).build()
        val neighborhood = CompiledField.Builder("neighborhood", stringScalar).build()
        val neighborhoodId = CompiledField.Builder("neighborhoodId", idScalar).build()
        val accessible = CompiledField.Builder("accessible", TypeAdapters.fieldType(boolScalar)).build()
        val isAssignable = CompiledField.Builder("isAssignable", boolScalar).build()
        val floor = CompiledField.Builder("floor", TypeAdapters.fieldType(Floor2.type)).selections(floorFields).build()
        val assignedEmployee =
            CompiledField.Builder("assignedEmployee", EmployeeType.type).selections(assignedEmployeeSelections).build()
        // The amenity element type is wrapped in CompiledListType, so amenitySelections describes
        // what is read from each element rather than from the list itself.
        val amenities =
            CompiledField.Builder("amenities", CompiledListType(TypeAdapters.fieldType(Amenity.type))).selections(amenitySelections).build()
        listOf(id, name, neighborhood, neighborhoodId, accessible, isAssignable, floor, assignedEmployee, amenities)
    }
}
